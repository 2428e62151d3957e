/*
 * Shows the about screen: it sets the host activity title, inflates the about layout and makes the
 * logo image open the app's store listing through an ACTION_VIEW intent on a market URI. If no
 * installed activity can handle that intent, a toast is shown instead of letting the exception
 * escape.
 */
package com.lannoza.buttworkout.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lannoza.buttworkout.util.WorkoutUtils;
import com.lannoza.homeworkout.buttworkout.R;

public class AboutFragment extends Fragment {

    private View rootView;
    private ImageView logoImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getActivity().setTitle(getResources().getString(R.string.menu_about));

        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself. rootView must be set before setupLogo, which looks the logo up
        // inside it.
        rootView = inflater.inflate(R.layout.about_fragment, container, false);

        setupLogo();

        return rootView;
    }

    private void setupLogo() {
        logoImage = (ImageView) rootView.findViewById(R.id.imgLogo);
        logoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.lannoza.homeworkout.buttworkout"));
                    AboutFragment.this.startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    WorkoutUtils.showToast(getActivity(), "Your device doesn't have Google Play Store.");
                }
            }
        });
    }

}
