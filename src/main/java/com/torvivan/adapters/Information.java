/*
 * Shows an information screen with two tappable links, each built from an HTML anchor string and
 * rendered into its own TextView.
 */
package com.torvivan.adapters;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.torvivan.marathi_recipe.R;

public class Information extends Activity {

	TextView appLinkView, webLinkView;
	String appLinkHtml, webLinkHtml;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recipe_info);

		appLinkView = (TextView) findViewById(R.id.applink);
		webLinkView = (TextView) findViewById(R.id.weblink);
		appLinkHtml = "<a href='https://play.google.com/store/apps/developer?id=Sample+Apps'> येथे क्लिक करा.</a>";
		webLinkHtml = "<a href='http://www.sample-company.example/'>"
				+ "कंपनीच्या वेबसाईटवर जाण्यासाठी येथे क्लीक करा." + "</a>";

		appLinkView.setClickable(true);
		// Html.fromHtml turns the anchor into a clickable span, but the link only responds to taps
		// because LinkMovementMethod is set on the view; without it the text would show but do
		// nothing.
		appLinkView.setMovementMethod(LinkMovementMethod.getInstance());
		appLinkView.setText(Html.fromHtml(appLinkHtml));

		webLinkView.setClickable(true);
		webLinkView.setMovementMethod(LinkMovementMethod.getInstance());
		webLinkView.setText(Html.fromHtml(webLinkHtml));

	}
}
