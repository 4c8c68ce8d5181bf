/*
 * Builds a dialog in code with a tip, a name field, an ID number field and a submit button.
 * Submitting trims both fields and passes them, together with the activity and this dialog, to
 * StatReporter.submitIdVerify. The dialog itself neither checks the input nor closes.
 */
package com.veldezo.shoumeng.sdk.game.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldezo.shoumeng.sdk.app.report.StatReporter;
import com.veldezo.shoumeng.sdk.util.ViewUtil;

/** 实名认证：填写姓名和身份证号码后提交 */
public class IdCardDialog extends Dialog {

	public IdCardDialog(final Activity activity) {
		super(activity);
		setTitle("实名认证");

		int padding = ViewUtil.getDip(activity, 16);
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(padding, padding, padding, padding);

		TextView tipView = new TextView(activity);
		tipView.setText("根据国家规定，请填写真实姓名和身份证号码");
		layout.addView(tipView);

		final EditText nameEdit = new EditText(activity);
		// The views are created in code with no resource ids, so their tags are their only labels.
		nameEdit.setTag("name");
		nameEdit.setHint("真实姓名");
		nameEdit.setSingleLine(true);
		layout.addView(nameEdit);

		final EditText idNumberEdit = new EditText(activity);
		idNumberEdit.setTag("id_number");
		idNumberEdit.setHint("身份证号码");
		idNumberEdit.setSingleLine(true);
		layout.addView(idNumberEdit);

		Button submitButton = new Button(activity);
		submitButton.setTag("submit");
		submitButton.setText("提交");
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No check is made here, so empty fields are sent as empty strings.
				StatReporter.initInstance(activity).submitIdVerify(activity, IdCardDialog.this,
						nameEdit.getText().toString().trim(), idNumberEdit.getText().toString().trim());
			}
		});
		layout.addView(submitButton);
		setContentView(layout);
	}
}
