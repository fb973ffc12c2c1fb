// Stand-in for Google's +1 button: a plain "+1" button that, once initialized, starts the +1 activity on its url.
package com.google.android.gms.plus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.Button;

public class PlusOneButton extends Button {
	public PlusOneButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("+1");
		setEnabled(false);
	}

	public void initialize(String url, int activityRequestCode) {
		setOnClickListener(v -> ((Activity) getContext())
				.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), activityRequestCode));
		setEnabled(true);
	}
}
