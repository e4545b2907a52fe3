/*
 * Collects user feedback. A spinner sets a numeric type, and a text watcher keeps submit disabled
 * until the content has at least 8 characters. A tap on submit validates the content and email
 * before the presenter sends a FeedbackRequest. The presenter answers through onSuccess, which
 * clears the input and shows a dialog that closes the screen on OK, or through onFailure, which
 * shows the message. Both hide the loading indicator shown at submit.
 */
package com.ralravo.view.activity.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralravo.MyApplication;
import com.ralravo.bean.request.user.FeedbackRequest;
import com.ralravo.view.activity.base.ToolbarActivity;
import com.valvato.app.ralravo.R;
import com.google.android.material.textfield.TextInputLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import app.core.adapter.spinner.BaseSpinnerAdapter;
import app.core.adapter.spinner.TypeSpinnerAdapter;
import app.core.data.entity.FeedbackResponse;
import app.core.mvp.presenter.FeedbackPresenter;
import app.core.util.EmailUtils;
import com.ralravo.utils.ResourceUtils;
import app.core.util.StringEmptyUtils;
import com.ralravo.utils.StringUtils;
import app.core.util.TrackerHolder;

import java.util.ArrayList;
import java.util.Arrays;

public class FeedbackActivity extends ToolbarActivity<FeedbackPresenter, FeedbackResponse>
		implements View.OnClickListener {

	@BindView(R.id.spinner)
	public Spinner spinner;
	@BindView(R.id.et_feedback_input)
	public EditText etFeedbackInput;
    @BindView(R.id.til_login_password)
    public TextInputLayout tilLoginPassword;
	@BindView(R.id.input_tips)
	public TextView tvInputTips;
	@BindView(R.id.et_feedback_email)
	public EditText etFeedbackEmail;
	@BindView(R.id.btn_feedback_submit)
	public Button btnFeedbackSubmit;

	/**
	 * Defaults to 1, which matches spinner position 0; positions 0 to 4 map to types 1 to 5.
	 */
	public int feedbackType = 1;
	/**
	 * Both strings are filled by validateInput from the trimmed fields, even when validation then
	 * fails.
	 */
	public String feedbackContent;
	public String feedbackEmail;
	public String[] feedbackTypes;

	@Override
	public String getToolbarTitle() {
		return ResourceUtils.getString(R.string.text_menu_feedback);
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.activity_user_feedback;
	}

	@Override
	public void onSuccess(FeedbackResponse result) {
		hideLoading();
		// 清空输入框
		etFeedbackInput.setText("");
		// Uses result.message when it is present, and falls back to result.fallbackMessage when it
		// is null.
		AlertDialog alertDialog = new AlertDialog.Builder(this)
				.setMessage(result.message == null ? result.fallbackMessage : result.message.toString())
				.setPositiveButton(R.string.dialog_ok,
						new DialogInterface.OnClickListener() {

							@Override
							@Instrumented
							public void onClick(DialogInterface dialog, int which) {
								VdsAgent.onClick(this, dialog, which);
								// Closing the dialog with OK ends the screen, so the user cannot
								// send again from it.
								finish();
							}

						}).create();
		alertDialog.show();
		VdsAgent.showDialog(alertDialog);
	}

	@Override
	public void onFailure(int type, String msg) {
		// On failure the input is kept, so the user can retry without retyping.
		hideLoading();
		showMessage(msg);
	}

	@Override
	public void initView() {
		MyApplication.buildActivityComponent(this).injectFeedbackActivity(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	@OnClick(R.id.btn_feedback_submit)
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
			case R.id.btn_feedback_submit:
				// Invalid input returns before showLoading, so a toast is the only feedback.
				if (!validateInput()) {
					return;
				}
				// 构建数据对象，上传服务器
				FeedbackRequest request = new FeedbackRequest();
				request.setType(feedbackType);
				request.setContent(feedbackContent);
				request.setEmail(feedbackEmail);
				// 上传反馈信息
				showLoading();
				// Loading is shown first and hidden again in onSuccess or onFailure.
				presenter.submitFeedback(request);
				TrackerHolder.get(context).trackEvent(ResourceUtils.getString(R.string.fire_feedback_submit));
				break;
			default:
				break;
		}
	}

	/**
	 * Checks run in order and stop at the first failure. For example, empty content with a bad
	 * email only reports the content. Trimming makes whitespace-only content or email count as
	 * empty.
	 */
	public boolean validateInput() {
		boolean result = false;
		feedbackContent = etFeedbackInput.getText().toString().trim();
		feedbackEmail = etFeedbackEmail.getText().toString().trim();
		if (StringUtils.isEmpty(feedbackContent)) {
			showToast(R.string.system_feedback_input);
		} else if (StringUtils.isEmpty(feedbackEmail)) {
			showToast(R.string.empty_email);
		} else if (!EmailUtils.isValid(feedbackEmail)) {
			showToast(R.string.invalid_email);
		} else {
			result = true;
		}
		return result;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		// 反馈页面
		TrackerHolder.get(this).trackScreen(ResourceUtils.getString(R.string.screen_name_feedback));
		// spinner设置监听事件
		feedbackTypes = ResourceUtils.getStringArray(R.array.feedback_type);
		// Item order follows the feedback_type array, and the listener's position switch relies on
		// that order.
		BaseSpinnerAdapter adapter = new TypeSpinnerAdapter(context);
		adapter.setItems(new ArrayList<>(Arrays.asList(feedbackTypes)));
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			@Instrumented
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				VdsAgent.onItemSelected(this, parent, view, position, id);
				// Any position outside 0 to 4 leaves the current feedbackType unchanged.
				switch (position) {
					case 0:
						// 产品漏洞
						feedbackType = 1;
						TrackerHolder.get(context).trackEvent(ResourceUtils.getString(R.string.fire_feedback_bug));
						break;
					case 1:
						// 产品建议
						feedbackType = 2;
						TrackerHolder.get(context).trackEvent(ResourceUtils.getString(R.string.fire_feedback_suggestion));
						break;
					case 2:
						// 夸一下用户体验
						feedbackType = 3;
						TrackerHolder.get(context).trackEvent(ResourceUtils.getString(R.string.fire_feedback_positive));
						break;
					case 3:
						// 吐槽一下用户体验
						feedbackType = 4;
						TrackerHolder.get(context).trackEvent(ResourceUtils.getString(R.string.fire_feedback_complaint));
						break;
					case 4:
						// 其它原因
						feedbackType = 5;
						TrackerHolder.get(context).trackEvent(ResourceUtils.getString(R.string.fire_feedback_other));
						break;
					default:
						break;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spinner.setAdapter(adapter);
		btnFeedbackSubmit.setOnClickListener(this);
		// Starts disabled, because the content box starts empty; the text watcher below re-enables
		// it.
		btnFeedbackSubmit.setEnabled(false);
		// Pre-fills the email with the presenter's stored user email, which the user may edit.
		etFeedbackEmail.setText(presenter.getUserEmail());
		etFeedbackInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
				// 内容不足8个字符时显示提示，并禁用提交按钮
				int visibility = StringEmptyUtils.isNotBlank(charSequence.toString()) &&
						charSequence.toString().length() < 8 ? View.VISIBLE : View.INVISIBLE;
				tvInputTips.setVisibility(visibility);
				VdsAgent.onSetViewVisibility(tvInputTips, visibility);
				btnFeedbackSubmit.setEnabled(charSequence.toString().length() >= 8);
			}

			@Override
			public void afterTextChanged(Editable editable) {
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
	}

}
