/*
 * Card and address form field that wraps an EditText with a clear/icon button, an error line, an
 * optional prefix and a card brand image, all inflated from one layout in initView. Text edits
 * pass through the TextWatcher methods, which record whether input was typed or pasted, refresh
 * the icon, ask cardTypeMatcher for a brand image and, for a field named cardNumber, regroup the
 * digits in fours. Losing focus runs checkCardNumMatch, which calls validate; validate walks
 * expressionList and shows the first failing rule's message through setErrorMsg, which also sends
 * error reports once the field has lost focus. The error line's visibility is the pass/fail state
 * that isValid and checkCardNumMatch read back.
 */
package com.valvato.hqpay.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvato.hqpay.R;
import com.valvato.hqpay.config.HQPayConfig;
import com.valvato.hqpay.model.CardScanHandler;
import com.valvato.hqpay.model.ValidationRule;
import com.valvato.hqpay.utils.ActionReporter;
import com.valvato.hqpay.utils.CommonUtils;
import com.valvato.hqpay.utils.StringResolver;
import com.ralravo.utils.StringUtils;
import com.valvato.hqpay.utils.ValidationUtils;
import payment.AppConfig2;
import filter.SpaceTrimFilter;
import app.callback2.CardNumMatchListener;
import app.callback2.ImageTextLoader;
import app.image2.ImageLoader;
import app.image2.ImageRequest;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class HQPayInputView extends ConstraintLayout implements View.OnClickListener, TextWatcher {
    /**
     * Only the postCode rule reads it: US and CA get their own patterns, and any other value gets
     * the generic length check.
     */
    public String countryCode;   //用户选择国家
    /**
     * Mirrors the EditText's focus and is written by the focus listener in initView; while false,
     * onTextChanged does not notify inputChangeListener and updateClearIcon never shows the clear
     * button.
     */
    public boolean focused;
    public int maxLength = 0;
    public boolean trimSpace = false;
    /**
     * Length of the text last written by applyFormattedInput; comparing the new length with it
     * tells whether a card number grew or shrank, which decides the cursor shift. It is reset to 0
     * when the field empties.
     */
    public int lastFormattedLength = 0;
    public InputFilter.LengthFilter maxLengthFilter;
    public SpaceTrimFilter trimFilter;
    public TextView errorMsgView;
    public EditText inputEditText;
    public AppCompatImageView cleanIcon;
    public int inputIconRes;
    public String inputHitText;
    public TextView prefixView;
    public ImageView cardTypeImg;
    public ImageTextLoader cardTypeMatcher;
    /**
     * Only value 1 is handled in onTextChanged and only value 2 in afterTextChanged.
     */
    public int matchSource = 1;   //应用卡号识别数据的来源  1 应用输入，2 应用加载
    public List<ValidationRule> expressionList;
    public CardScanHandler scanEventHandler;
    /**
     * Set true on the first focus loss and not reset in this class; until then setErrorMsg shows
     * messages without sending any report.
     */
    public boolean blurred = false;
    public boolean openMatchCardType = true;
    /**
     * Type of the last reported validation error; setErrorMsg skips a report whose expressType
     * equals it, so the same error type repeated in a row is sent once.
     */
    public String lastErrorType;
    /**
     * When true, validate skips every rule and passes, checkCardNumMatch sends the card prefix to
     * tokenVerificationListener, and the card brand image ignores taps.
     */
    public boolean useCardToken = false;

    public Context context;
    /**
     * Attribute code read in the constructor and mapped to an Android input type in initView;
     * codes 4 and 5 also route EditText taps to onClick.
     */
    public int inputType;
    /**
     * A string key, not display text; validate resolves it through StringResolver when the input
     * is empty.
     */
    public String emptyMsg;
    public String fieldName;

    public HQPayInputView.InputChangeListener inputChangeListener;
    public HQPayInputView.InputFocusListener inputFocusListener;
    public CardNumMatchListener cardNumMatchListener;
    public TokenVerificationListener tokenVerificationListener;
    /**
     * Cleared on every text change, so a stored verification never outlives the text it was made
     * for; only the setter turns it on.
     */
    public boolean hadVerifyCardNum = false;

    public View bottomLine;

    /**
     * Gates whether inputIconRes may be shown by updateClearIcon; setSelectorMode turns it on and
     * setEditMode turns it off.
     */
    public boolean iconShown = true;
    public boolean openCardToken = false;      //开启卡token校验
    /**
     * When false, getValidateObj leaves the field's value out of the reported object.
     */
    public  boolean uploadInfo=true;


    public String expressType;  //输入警告或者错误的类型
    /**
     * onTextChanged sets "copy" when one change inserts more than two characters, and "manual"
     * otherwise.
     */
    public String inputState ;//输入框状态 手动输入或者复制

    public OnClickListener iconClickListener;
    public OnClickListener onMyClickListener;
    public OnClickListener cardTypeImgClickListener;
    /**
     * Brand code; either American Express spelling, in any case, makes the securityCode rule
     * demand four digits instead of three. It is also sent with every report.
     */
    public String cardTypeCode;

    public HQPayInputView(@NonNull Context context) {
        this(context, null);
    }

    public HQPayInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every attribute is read before initView runs, because initView consumes inputHitText,
     * inputType, inputIconRes, maxLength, trimSpace and fieldName. A missing inputIcon yields -1,
     * which later means no icon. The TypedArray is recycled before the layout is built.
     */
    public HQPayInputView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HQPayInputView);
        inputType = a.getInt(R.styleable.HQPayInputView_hqpay_inputType, 0);
        emptyMsg = a.getString(R.styleable.HQPayInputView_hqpay_emptyMsg);
        fieldName = a.getString(R.styleable.HQPayInputView_hqpay_fieldName);
        inputIconRes = a.getResourceId(R.styleable.HQPayInputView_hqpay_inputIcon, -1);
        inputHitText = a.getString(R.styleable.HQPayInputView_hqpay_inputHitText);
        a.getBoolean(R.styleable.HQPayInputView_hqpay_showClean, false);
        uploadInfo = a.getBoolean(R.styleable.HQPayInputView_hqpay_upload_info, true);
        maxLength = a.getInt(R.styleable.HQPayInputView_hqpay_maxLength, 0);
        trimSpace = a.getBoolean(R.styleable.HQPayInputView_hqpay_trimSpaces, false);
        inputState="manual";//默认手动输入
        a.recycle();

        initView();
    }

    public boolean isHadVerifyCardNum() {
        return hadVerifyCardNum;
    }

    public void setHadVerifyCardNum(boolean hadVerifyCardNum) {
        this.hadVerifyCardNum = hadVerifyCardNum;
    }

    /**
     * 设置输入框最大字符
     */
    public void setMaxLength(int maxLength) {
        // Only a positive value builds a new LengthFilter; zero or less builds none, so a filter
        // from an earlier positive call stays and updateFilters installs it again. setCardTypeCode
        // switches this between 4 and 3, replacing the filter each time.
        this.maxLength = maxLength;
        if (maxLength > 0) {
            maxLengthFilter = new InputFilter.LengthFilter(maxLength);
        }
        updateFilters();
    }

    /**
     * 设置是否去除所有空格
     */
    private void setTrimSpace(boolean trimSpace) {
        this.trimSpace = trimSpace;
        // The trim filter is created at most once and then kept; passing false leaves an existing
        // filter in place.
        if (trimSpace && trimFilter == null) {
            trimFilter = new SpaceTrimFilter();
        }
        updateFilters();
    }

    /**
     * 合并 filter，避免 setFilters 覆盖
     */
    public final void updateFilters() {
        // EditText.setFilters replaces the whole array, so both filters are passed together,
        // length first and trimming second. With neither filter set, nothing is called and the
        // EditText keeps whatever filters it already had.
        if (trimFilter != null && maxLengthFilter != null) {
            inputEditText.setFilters(new InputFilter[]{maxLengthFilter, trimFilter});
        } else if (maxLengthFilter != null) {
            inputEditText.setFilters(new InputFilter[]{maxLengthFilter});
        } else if (trimFilter != null) {
            inputEditText.setFilters(new InputFilter[]{trimFilter});
        }
    }

    /**
     * 输入校验，要求1 格式规范 2 卡类型和必填参数校验正常
     */
    public boolean isValid() {
        // A hidden (GONE) field passes without running any rule.
        int visibility = this.getVisibility();
        if (visibility == View.GONE) {
            return true;
        }

        // validate may show an error and send reports as side effects; the answer given here is
        // whether the error line ended up visible, not validate's return value.
        validate();
        if (errorMsgView.getVisibility() == View.VISIBLE) {
            return false;
        }
        return true;
    }

    public boolean isInputValid() {
        return isValid();
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        CommonUtils.hideSoftInput(inputEditText);
    }

    /**
     * 校验
     */
    public boolean validate() {
        // Token mode hides any shown error and passes without checking the text.
        if (this.useCardToken) {//使用token时不校验
            setErrorMsg("");
            return true;
        }
        String text = getInputText();
        boolean flag = true;
        if (!TextUtils.isEmpty(text)) {
            // getInputText already trimmed the ends; removing inner spaces turns a grouped number
            // like "4111 1111" into "41111111" before any rule sees it. Because trimmed non-empty
            // text starts with a non-space character, the result is never empty here.
            text = text.replaceAll(" ", "").trim();

            // Rules run in list order and the loop stops at the first failure, whose expressType
            // and message become the field's error. A null or empty list lets any non-empty text
            // pass.
            if (this.expressionList != null && this.expressionList.size() > 0) {
                for (ValidationRule validationRule : expressionList) {
                    if (validationRule.regularExpression.equalsIgnoreCase("birthday_rule")) {
                        String tip = StringResolver.resolveStringOrDefault(context, "soa_birthday", R.string.soa_birthday);
                        // The placeholder text is removed, used as a regex by replaceAll, and the
                        // rule fails if nothing else remains. On failure the shared rule object's
                        // message is overwritten with the matching resolved string.
                        if (TextUtils.isEmpty(text.replaceAll(tip, ""))) {
                            flag = false;
                            validationRule.message = StringResolver.resolveString(context, "soa_birthdatenull");
                        }
                    } else if (validationRule.regularExpression.equalsIgnoreCase("gender_rule")) {
                        String tip = StringResolver.resolveStringOrDefault(context, "soa_gender", R.string.soa_gender);
                        if (TextUtils.isEmpty(text.replaceAll(tip, ""))) {
                            flag = false;
                            validationRule.message = StringResolver.resolveString(context, "soa_gendernull");
                        }
                    } else if (validationRule.regularExpression.equalsIgnoreCase("luhn")) {
                        //Luhn校验卡号
                        flag = ValidationUtils.isLuhnValid(text);
                    } else if (validationRule.regularExpression.equalsIgnoreCase("securityCode")) {
                        // The message is set before matching, so it is ready if the check fails.
                        // For example, with cardTypeCode "american express" the text "123" fails
                        // ^\d{4}$ and the four-digit message is shown; any other brand needs
                        // exactly three digits.
                        if ("AMERICAN_EXPRESS".equalsIgnoreCase(this.cardTypeCode) || "AMERICAN EXPRESS".equalsIgnoreCase(this.cardTypeCode)) {
                            validationRule.message = StringResolver.resolveString(context, "soa_seccode4");
                            flag = Pattern.matches("^\\d{4}$", text);
                        } else {
                            validationRule.message = StringResolver.resolveString(context, "soa_seccode3");
                            flag = Pattern.matches("^\\d{3}$", text);
                        }
                    } else if (validationRule.regularExpression.equalsIgnoreCase("postCode")) {
                        // For example, "12345-6789" contains only digits and a hyphen and is 10
                        // characters long, so it passes; "1234" passes the character check but
                        // fails the 5 to 10 length check.
                        if ("US".equalsIgnoreCase(this.countryCode)) {//美国邮编，数字和-组成，长度5～10位
                            validationRule.message = StringResolver.resolveString(context, "soa_postcodeus");
                            flag = Pattern.matches("^[0-9\\-\\s]+$", text);
                            if (flag) {
                                flag = Pattern.matches("^.{5,10}$", text);
                            }
                        } else if ("CA".equalsIgnoreCase(this.countryCode)) {//加拿大，数字、字母和-组成，长度6～9位
                            validationRule.message = StringResolver.resolveString(context, "soa_postcodeca");
                            flag = Pattern.matches("^[0-9a-zA-Z\\-\\s]+$", text);
                            if (flag) {
                                flag = Pattern.matches("^.{6,9}$", text);
                            }
                        } else {//其他要求长度2～10
                            validationRule.message = StringResolver.resolveString(context, "soa_postcodeother");
                            flag = Pattern.matches("^.{2,10}$", text);
                        }
                    } else if (validationRule.regularExpression.equalsIgnoreCase("hasNumber")) {
                        flag = ValidationUtils.containsDigit(text);
                    } else if (validationRule.regularExpression.equalsIgnoreCase("noSpecialCharacter1")) {
                        flag = !ValidationUtils.containsSpecialCharacter(text);
                    } else if (validationRule.regularExpression.equalsIgnoreCase("^.{2,32}$")) {
                        //每个中文字符按两个字符计算长度
                        String lengthText = text.replaceAll("[\\u4e00-\\u9fa5]", "aa");
                        // For example, "中文ab" becomes "aaaaab", length 6, so it passes, and a lone
                        // "中" counts as 2 and also passes. This branch applies only when the
                        // rule's expression is exactly this pattern.
                        flag = Pattern.matches(validationRule.regularExpression, lengthText);
                    } else if (validationRule.regularExpression.equalsIgnoreCase("firstLetterRule")) {
                        String[] notAllowList = {"~", "`", "#", "$", "%", "^", "*", "(", ")", "=", "[", "]", "{", "}", "\\", "|",
                                "‘", "“", ";", "<", ">", "-", "'", ".", ",", "/", "@", "&", "!", "+", ":"};
                        // Only the first character is checked against the list; substring(0, 1) is
                        // safe because the text is non-empty at this point.
                        flag = !Arrays.asList(notAllowList).contains(text.substring(0, 1));
                    } else if (validationRule.regularExpression.equalsIgnoreCase("cpfRule")) {
                        //巴西cpf号
                        try {
                            // Any exception from the CPF check counts as a failed rule instead of
                            // leaving validate.
                            flag = ValidationUtils.isValidCpf(text);
                        } catch (Exception e) {
                            flag = false;
                        }
                    } else {
                        // Any other value is the rule's own Java regex, which must match the whole
                        // text; reverse turns it into a must-not-match rule.
                        flag = Pattern.matches(validationRule.regularExpression, text);
                        if (validationRule.reverse)
                            flag = !flag;
                    }
                    if (!flag) {
                        expressType = validationRule.expressType;
                        setErrorMsg(validationRule.message);
                        break;
                    }
                }
            }
            // Reached with flag still true when the list is empty or every rule passed, so any
            // earlier message is cleared.
            if (flag) {
                setErrorMsg("");
            }
        } else {
            // Empty input fails only when emptyMsg is set. Otherwise it returns true and hides
            // any shown message.
            if (!StringUtils.isEmpty(emptyMsg)) {
                setErrorMsg(StringResolver.resolveString(context, emptyMsg));
                flag = false;
            } else {
                setErrorMsg("");
            }
        }
        return flag;
    }

    public void matchCardTypeFromInput(String input) {
        // Runs only for matchSource 1 (typed input). Spaces are stripped, and a masked number
        // containing '*' is not sent, so the brand image keeps its last state.
        if (this.cardTypeMatcher != null && openMatchCardType) {
            if (matchSource == 1) {
                input = input.replaceAll(" ", "");
                if (!input.contains("*")) {
                    cardTypeMatcher.load(cardTypeImg, input, false);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The icon's tag is set by updateClearIcon: "clean" means it is showing the clear
        // drawable, so a tap empties the field; any other tag forwards the tap to
        // iconClickListener.
        if (id == R.id.input_clean_iv) {
            String cleanFlag = (String) v.getTag();
            if ("clean".equalsIgnoreCase(cleanFlag)) {//清除
                setInputText("");
            } else if (iconClickListener != null) {
                iconClickListener.onClick(v);
            }
        } else if (id == R.id.input_text_et) {
            if (onMyClickListener != null)
                onMyClickListener.onClick(v);

            if (this.inputFocusListener != null) {
                if (openCardToken) {
                    this.inputFocusListener.onFocusChanged(this, true);
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit invalidates an earlier card verification.
        hadVerifyCardNum = false;
        // count is the number of characters this change inserted: typing one digit gives 1
        // (manual), and pasting "4111111111111111" gives 16 (copy).
        if (count > 2) {
            inputState="copy"; //复制
        }else {
            inputState = "manual";//手动
        }
        // The scan handler is told the text was modified on every change this watcher sees,
        // including setInputText calls.
        if (this.scanEventHandler != null) {
            this.scanEventHandler.handleAction(this.getContext(), CardScanHandler.ACTION_TYPE_MODIFY);
        }
        updateClearIcon();
        // Only edits starting in the first seven characters re-match the brand; with four-digit
        // grouping, that span "4111 11" holds the first six digits.
        if (start < 7) {
            matchCardTypeFromInput(s.toString());
        }
        // Listeners hear only changes made while the field has focus, so setText calls on an
        // unfocused field stay silent.
        if (focused && inputChangeListener != null) {
            inputChangeListener.onInputChanged();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // For matchSource 2 (a number loaded by the app), the brand is matched after the change.
        // Below six digits the stored brand code is cleared and the image hidden, but the matcher
        // is still called unless the text is masked with '*'.
        if (cardTypeMatcher != null && openMatchCardType) {
            if (matchSource == 2) {
                String text = s.toString().replaceAll(" ", "");
                if (text.length() < 6) {
                    cardTypeCode = ""; //清除了之前的卡类型码，
                    hideCardTypeImg();
                }
                if (!text.contains("*")) { //应用加载卡号，可能需要识别
                    cardTypeMatcher.load(cardTypeImg, text, true);
                }
            }
        }
        // Only a field named cardNumber is regrouped. Everything except digits and '*' is dropped,
        // so "4111-1111" becomes "41111111" and is rewritten as "4111 1111". Exceptions while
        // reformatting are caught and printed so the watcher does not throw.
        if ("cardNumber".equalsIgnoreCase(fieldName)) {
            try {
                if (s.length() > 0) {
                    String text = s.toString().replaceAll("[^0-9*]", "");
                    applyFormattedInput(text);
                } else {
                    lastFormattedLength = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 每4位加一个空格
     */
    public String formatCardNumber(CharSequence oritext) {
        // For example, "4111111111111111" becomes "4111 1111 1111 1111". The appended != total
        // test keeps a trailing space off when the length is a multiple of four, so "41111111"
        // gives "4111 1111".
        if (TextUtils.isEmpty(oritext)) {
            return "";
        }
        final int total = oritext.length();
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < total; i++) {
            final int appended = i + 1;
            sb.append(oritext.charAt(i));
            if (appended % 4 == 0 && appended != total) {
                sb.append(" ");
            }
        }
        return sb.toString();
    }

    /**
     * 刷新卡号字符串
     */
    public final void applyFormattedInput(String str) {
        String formatted = formatCardNumber(str);

        // The cursor is read before setText, which moves it.
        int selectionStart = inputEditText.getSelectionStart();
        //刷新text
        inputEditText.removeTextChangedListener(this);
        // The watcher is detached around setText; otherwise setText would call afterTextChanged,
        // which would call this method again without end.
        inputEditText.setText(formatted);

        //刷新光标位置
        int len = formatted.length();
        // Worked example: "4111" (baseline 4) plus a typed "5" gives raw "41115" with the cursor
        // at 5, and the formatted "4111 5" has length 6. 5 is a multiple of five and the length
        // grew, so the cursor moves to 6, just after the new digit. A cursor not on a multiple of
        // five goes to the end, and the result is clamped to the new length.
        if (selectionStart != len) {
            if (selectionStart > 0 && (selectionStart % 5) == 0) {
                if (len > lastFormattedLength) {
                    selectionStart++;
                } else if (len < lastFormattedLength) {
                    selectionStart--;
                }
            } else {
                selectionStart = inputEditText.length();
            }
            inputEditText.setSelection(Math.min(selectionStart, len));
        } else {
            inputEditText.setSelection(len);
        }

        //恢复监听
        inputEditText.addTextChangedListener(this);

        // Stored for the next call's grow or shrink comparison.
        lastFormattedLength = len;
    }

    /**
     * 设置输入不同类型的图标
     */
    public void setInputIcon(int res) {
        this.inputIconRes = res;
        // The same ImageView serves as clear button and field icon; updateClearIcon may later swap
        // this image for the clear drawable.
        cleanIcon.setImageResource(res);
    }

    /**
     * 设置/取消 输入框底部下划线
     */
    public void setShowBottomLine(boolean show) {
        if (bottomLine != null) {
            bottomLine.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void setShowInputIcon(boolean show) {
        cleanIcon.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示/隐藏 错误信息
     */
    public void setErrorMsgVisible(boolean visible) {
        errorMsgView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 获取输入框内容
     */
    public String getInputText() {
        // Leading and trailing whitespace is removed, but inner spaces, such as card number
        // grouping, are kept.
        return inputEditText.getText().toString().trim();
    }

    public void setInputType(int type) {
        inputEditText.setInputType(type);
    }

    public void setSelection(int index) {
        inputEditText.setSelection(index);
    }

    /**
     * 设置输入框前缀
     */
    public void setInputTextPrefix(String prefix) {
        if (!TextUtils.isEmpty(prefix)) {
            prefixView.setVisibility(VISIBLE);
            prefixView.setText(prefix);
        } else {
            prefixView.setVisibility(GONE);
        }
    }

    /**
     * 设置输入框内容
     */
    public void setInputText(String text) {
        // Passes through the text watcher, so it can trigger reformatting, brand matching and the
        // scan-handler notice.
        inputEditText.setText(text);
    }

    /**
     * 设置输入框hint
     */
    public void setHintText(String hint) {
        // Always marks the known required keys with an asterisk.
        applyHint(hint, true);
    }

    //设置输入框提示text
    public void setHintTextReal(String hint) {
        inputEditText.setHint(hint);
    }

    public void setHintTextColor(int color) {
        inputEditText.setHintTextColor(color);
    }

    public void setTextColor(int color) {
        inputEditText.setTextColor(color);
    }

    public void setInputFocusChangeListener(HQPayInputView.InputFocusListener inputFocusListener) {
        this.inputFocusListener = inputFocusListener;
    }

    public void setOnChangeInputListener(InputChangeListener inputChangeListener) {
        this.inputChangeListener = inputChangeListener;
    }

    public void setOnMyClickListener(OnClickListener listener) {
        this.onMyClickListener = listener;
    }

    public void setIconClickListener(OnClickListener listener) {
        this.iconClickListener = listener;
    }

    public void addTextWatcher(TextWatcher textWatcher) {
        inputEditText.addTextChangedListener(textWatcher);
    }

    public void setUseCardToken(boolean useToken) {
        this.useCardToken = useToken;
    }

    public boolean getUseCardToken() {
        return this.useCardToken;
    }

    /**
     * 有意不做处理，忽略对整个控件的focusable设置
     */
    @Override
    public void setFocusable(boolean focusable) {
    }

    /**
     * 设置选择模式（文本正常显示，点击，失焦，不显示键盘）
     */
    public void setSelectorMode() {
        // The field becomes a tap target that never takes focus or opens a keyboard; taps reach
        // onClick only if a click listener is set on the EditText, as initView does for types 4
        // and 5.
        inputEditText.setFocusable(false);
        inputEditText.setFocusableInTouchMode(false);
        inputEditText.setInputType(InputType.TYPE_NULL);
        inputEditText.setClickable(true);
        iconShown = true;
        // The arrow replaces any icon, but updateClearIcon runs on each text change and puts
        // inputIconRes back, or hides the icon, whenever the text is empty.
        cleanIcon.setImageResource(R.drawable.hqpay_vector_arrow_to_right);
        cleanIcon.setVisibility(VISIBLE);
    }

    public void setEditMode() {
        inputEditText.setFocusable(true);
        inputEditText.setFocusableInTouchMode(true);
        // Plain text input replaces whatever type the inputType attribute chose.
        inputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        inputEditText.setClickable(false);
        iconShown = false;
        cleanIcon.setVisibility(INVISIBLE);
    }

    /**
     * 设置校验信息
     */
    public void setExpressionList(List<ValidationRule> expressionList) {
        this.expressionList = expressionList;
    }

    /**
     * 重新校验卡号是否允许token支付
     */
    public void checkCardNumMatch() {
        // Validation runs first, and a visible error ends the check without calling either
        // listener.
        validate();
        if (errorMsgView.getVisibility() == VISIBLE) {
            return;
        }
        if (this.useCardToken && this.tokenVerificationListener != null) {
            //token  获取6位卡bin校验
            String cardNum = getInputText().replaceAll(" ", "").trim();
            if (cardNum != null && cardNum.length() > 6) {
                cardNum = cardNum.substring(0, 6);
            }

            this.tokenVerificationListener.onTokenVerify(cardNum);

        } else {
            // Without token mode, the match listener is told whether the error line is hidden; the
            // call is skipped when brand matching is off.
            if (this.cardNumMatchListener != null && openMatchCardType) {
                boolean verifySuccess = errorMsgView.getVisibility() == GONE;
                cardNumMatchListener.onMatchResult(verifySuccess);
            }
        }
    }

    public void updateClearIcon() {
        // The icon's tag records which role it is showing, and onClick reads it to choose between
        // clearing and forwarding.
        String text = getInputText();
        // Focused: non-empty text shows the clear button, while empty text shows the field icon if
        // one exists and iconShown allows it, otherwise hides the icon.
        if (focused) {
            if (!StringUtils.isEmpty(text)) {
                cleanIcon.setTag("clean");
                cleanIcon.setImageResource(R.drawable.hqpay_vector_clear);
                cleanIcon.setVisibility(VISIBLE);
            } else {
                cleanIcon.setTag("");
                if (inputIconRes > -1 && iconShown) {
                    cleanIcon.setImageResource(inputIconRes);
                    cleanIcon.setVisibility(VISIBLE);
                } else
                    cleanIcon.setVisibility(INVISIBLE);
            }
        } else {
            // Unfocused with text: a clear button reverts to the field icon or is hidden, and any
            // other icon is left untouched. Unfocused and empty: the field icon is shown when
            // allowed.
            if (!StringUtils.isEmpty(text)) {
                String cleanFlag = (String) cleanIcon.getTag();    //获取当前显示图标的标记
                if ("clean".equalsIgnoreCase(cleanFlag)) { //之前是clearicon，需要恢复之前的样式
                    if (inputIconRes > -1 && iconShown) {
                        cleanIcon.setTag("");
                        cleanIcon.setImageResource(inputIconRes);
                        cleanIcon.setVisibility(VISIBLE);
                    } else
                        cleanIcon.setVisibility(INVISIBLE);
                }

            } else {
                cleanIcon.setTag("");
                if (inputIconRes > -1 && iconShown) {
                    cleanIcon.setImageResource(inputIconRes);
                    cleanIcon.setVisibility(VISIBLE);
                } else
                    cleanIcon.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * 获取校验对象
     */
    public JSONObject getValidateObj() {
        // Builds the name/value/type object sent with validation-error reports; the value is left
        // out when uploadInfo is false.
        JSONObject json = new JSONObject();
        try {
            json.put("name", fieldName);
            if(uploadInfo)
                json.put("value", getInputText());
            json.put("type", expressType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json;
    }

    public String getErrorMessage() {
        return errorMsgView.getText().toString();
    }

    /**
     * 设置扫描监听器
     */
    public void setScanEventHandler(CardScanHandler handler) {
        this.scanEventHandler = handler;
    }

    /**
     * 清除扫描监听器
     */
    public void clearScanHandler() {
        this.scanEventHandler = null;
    }

    public ImageTextLoader getCardTypeMatchListener() {
        return cardTypeMatcher;
    }

    public void setCardTypeMatchListener(ImageTextLoader cardTypeMatchListener) {
        this.cardTypeMatcher = cardTypeMatchListener;
    }

    /**
     * 校验结果回调
     */
    public void setOnCardNumMatchResult(CardNumMatchListener listener) {
        this.cardNumMatchListener = listener;
    }

    /**
     * 设置token校验监听
     */
    public void setOnTokenVerificationListener(TokenVerificationListener listener) {
        this.tokenVerificationListener = listener;
    }

    /**
     * 设置错误信息文本颜色
     */
    public void setErrorTextColor(int color) {
        errorMsgView.setTextColor(color);
    }

    public String getInputState() {
        return inputState;
    }

    public void setInputState(String inputState) {
        this.inputState = inputState;
    }

    /**
     * 是否开启了卡token校验
     */
    public boolean isOpenCardToken() {
        return openCardToken;
    }



    /**
     * 是否匹配并展示卡类型图像，内部控制。
     */
    public void setOpenMatchCardType(boolean openMatchCardType) {
        this.openMatchCardType = openMatchCardType;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode; //多地区地址，邮编校验用到
    }

    /**
     * 输入错误信息提示
     */
    public void setErrorMsg(String errorMsg) {
        // An empty or null message hides the error line; anything else shows it.
        if (!TextUtils.isEmpty(errorMsg)) {
            // Reports are sent only after the field has lost focus once. An empty field only
            // records the type "required" and sends nothing.
            if (blurred) {
                String text = getInputText();
                if (TextUtils.isEmpty(text)) {
                    expressType = "required";
                }
                //第一次格式错误上报
                if (!TextUtils.isEmpty(text)) {
                    // The first-error report goes out while the config allows it, and the flag on
                    // the config is then cleared.
                    if (AppConfig2.isFirstErrorEnabled()) {
                        HQPayConfig config = AppConfig2.getConfig();
                        if (config != null)
                            config.firstError = false;

                        ActionReporter.reportFirstError(context, AppConfig2.getOrderId(), cardTypeCode);
                    }
                    //错误上报
                    if (expressType != null && expressType.equalsIgnoreCase(lastErrorType)) {//相同类型的错误不上报
                    } else {
                        // Sent unless this error's type matches the last reported one: the same
                        // type twice in a row sends one report, and a different type sends again.
                        ActionReporter.reportValidateError(context, AppConfig2.getOrderId(), "", cardTypeCode, getValidateObj());
                        lastErrorType = expressType;
                    }
                }
            }

            errorMsgView.setVisibility(VISIBLE);
            errorMsgView.setText(errorMsg);
        } else {
            errorMsgView.setVisibility(GONE);
        }
    }

    /**
     * Notified after a text change made while the field is focused.
     */
    public interface InputChangeListener {
        void onInputChanged();
    }

    /**
     * Receives focus gains and losses from the EditText and, with card token checking on, a tap
     * reported as a focus gain.
     */
    public interface InputFocusListener {
        void onFocusChanged(HQPayInputView view, boolean hasFocus);
    }

    /**
     * Receives at most the first six digits of the card number when token mode is on.
     */
    public interface TokenVerificationListener {
        void onTokenVerify(String cardNum);
    }

    /**
     * 开启信用卡token校验
     */
    public void setOpenCardToken(boolean openCardToken) {
        this.openCardToken = openCardToken;
    }


    /**
     * Shows the brand image and loads it from the given URL into cardTypeImg, whether or not brand
     * matching is on.
     */
    public void setCardImg(String url) {
        this.cardTypeImg.setVisibility(VISIBLE);
        ImageRequest imageRequest = new ImageRequest.Builder()
                .setImageUrl(url)
                .setTargetView(cardTypeImg)
                .build();
        ImageLoader.getInstance().fetch(imageRequest);
    }

    public void setCardTypeImg(String cardTypeCode) {
        // Does nothing when brand matching is off or the code is empty; the image is not hidden in
        // that case.
        if (openMatchCardType) {
            if (!TextUtils.isEmpty(cardTypeCode)) {
                this.cardTypeImg.setVisibility(VISIBLE);
                String iconUrl = CommonUtils.getCardTypeIcon(context, cardTypeCode);
                ImageRequest imageRequest = new ImageRequest.Builder()
                        .setImageUrl(iconUrl)
                        .setTargetView(cardTypeImg)
                        .build();
                ImageLoader.getInstance().fetch(imageRequest);
            }
        }
    }

    public void hideCardTypeImg() {
        this.cardTypeImg.setVisibility(GONE);
    }

    public void setCardTypeCode(String cardTypeCode) {
        // Sets the security code length limit for the brand, 4 for either American Express
        // spelling and 3 otherwise, and re-checks text already entered. The length filter acts on
        // later edits only, so four digits typed earlier stay in the field.
        this.cardTypeCode = cardTypeCode;
        if ("AMERICAN_EXPRESS".equalsIgnoreCase(cardTypeCode) || "AMERICAN EXPRESS".equalsIgnoreCase(cardTypeCode)) {
            setMaxLength(4); //cvv长度4
        } else
            setMaxLength(3); //cvv长度3

        /*按新的卡类型重新校验已输入的cvv*/
        String text = getInputText();
        if (!TextUtils.isEmpty(text)) {

            // Every rule other than securityCode is matched as a plain regex in this pass. For
            // example, "1234" entered before the brand changes to a non-Amex code fails ^\d{3}$
            // and shows the three-digit message.
            if (this.expressionList != null && this.expressionList.size() > 0) {
                boolean flag = true;
                for (ValidationRule validationRule : expressionList) {

                    if (validationRule.regularExpression.equalsIgnoreCase("securityCode")) {//校验cvv，根据卡类型判断长度3或4
                        if ("AMERICAN_EXPRESS".equalsIgnoreCase(this.cardTypeCode) || "AMERICAN EXPRESS".equalsIgnoreCase(this.cardTypeCode)) {
                            validationRule.message = StringResolver.resolveString(context, "soa_seccode4");
                            flag = Pattern.matches("^\\d{4}$", text);
                        } else {
                            validationRule.message = StringResolver.resolveString(context, "soa_seccode3");
                            flag = Pattern.matches("^\\d{3}$", text);
                        }
                    } else {
                        flag = Pattern.matches(validationRule.regularExpression, text);
                    }

                    if (!flag) {
                        setErrorMsg(validationRule.message);
                        break;
                    }
                }
                if (flag)
                    setErrorMsg("");
            }
        }
    }

    public void setOnCardTypeImgClick(OnClickListener listener) {
        this.cardTypeImgClickListener = listener;
    }

    //应用端加载卡号的时候是否去识别校验卡信息，是的话 matchSoure=2
    public void setMatchSource(int matchSource) {
        this.matchSource = matchSource;
    }

    public int getMatchSource() {
        return matchSource;
    }

    /**
     * input is a string key. When needRequired is set and the key is one of the listed
     * required-field keys, the hint gets a "*" prefix before the resolved text. "soa_enterpw" is
     * compared case-sensitively and the others ignore case. An empty key leaves the hint
     * unchanged.
     */
    public void applyHint(String input, boolean needRequired) {
        if (!StringUtils.isEmpty(input)) {
            StringBuilder sb = new StringBuilder();
            if (needRequired) {
                if ("soa_cardholder".equalsIgnoreCase(input) || "soa_cardnumber".equalsIgnoreCase(input)
                        || "soa_securitycode".equalsIgnoreCase(input) || "soa_year".equalsIgnoreCase(input) || "soa_month".equalsIgnoreCase(input)
                        || "soa_firstname".equalsIgnoreCase(input) || "soa_lastname".equalsIgnoreCase(input) || "soa_email".equalsIgnoreCase(input)
                        || "soa_addressline1".equalsIgnoreCase(input) || "soa_strnum".equalsIgnoreCase(input) || "soa_country".equalsIgnoreCase(input)
                        || "soa_state".equalsIgnoreCase(input) || "soa_city".equalsIgnoreCase(input) || "soa_ipcode".equalsIgnoreCase(input)
                        || "soa_phone".equalsIgnoreCase(input) || "soa_enterpw".equals(input)) {
                    sb.append("*");
                }
            }
            sb.append(StringResolver.resolveString(context, input));
            inputEditText.setHint(sb);
        }
    }

    public void initView() {
        // Inflates the layout into this view; every view lookup below depends on its ids.
        View.inflate(context, R.layout.hqpay_view_input_text, this);

        ConstraintLayout container = findViewById(R.id.input_text_container);
        inputEditText = findViewById(R.id.input_text_et);
        cleanIcon = findViewById(R.id.input_clean_iv);
        errorMsgView = findViewById(R.id.input_error_msg_tv);
        prefixView = findViewById(R.id.input_text_prefix);
        cardTypeImg = findViewById(R.id.iv_card_type);
        bottomLine = findViewById(R.id.input_line);
        prefixView.setVisibility(GONE);
        errorMsgView.setVisibility(GONE);

        // Same asterisk rule as applyHint, plus three more keys (soa_selbank, soa_documenttype,
        // soa_document), which are compared case-sensitively like soa_enterpw.
        if (!StringUtils.isEmpty(inputHitText)) {
            StringBuilder sb = new StringBuilder();
            if ("soa_cardholder".equalsIgnoreCase(inputHitText) || "soa_cardnumber".equalsIgnoreCase(inputHitText)
                    || "soa_securitycode".equalsIgnoreCase(inputHitText) || "soa_year".equalsIgnoreCase(inputHitText)
                    || "soa_month".equalsIgnoreCase(inputHitText) || "soa_firstname".equalsIgnoreCase(inputHitText) || "soa_lastname".equalsIgnoreCase(inputHitText)
                    || "soa_email".equalsIgnoreCase(inputHitText) || "soa_addressline1".equalsIgnoreCase(inputHitText)|| "soa_strnum".equalsIgnoreCase(inputHitText)
                    || "soa_country".equalsIgnoreCase(inputHitText) || "soa_state".equalsIgnoreCase(inputHitText) || "soa_city".equalsIgnoreCase(inputHitText)
                    || "soa_ipcode".equalsIgnoreCase(inputHitText) || "soa_phone".equalsIgnoreCase(inputHitText) || "soa_enterpw".equals(inputHitText)
                    || "soa_selbank".equals(inputHitText)|| "soa_documenttype".equals(inputHitText)|| "soa_document".equals(inputHitText)) {
                sb.append("*");
            }
            sb.append(StringResolver.resolveString(context, inputHitText));
            inputEditText.setHint(sb);
        }

        // Attribute codes: 1 email, 3 number, 4 no keyboard, 5 phone limited to digits and * + - (
        // ) space, 6 postal address, 2 keeps the layout's own type, and anything else plain text.
        switch (inputType) {
            case 1:
                inputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case 2:
                break;
            case 3:
                inputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 4:
                inputEditText.setInputType(InputType.TYPE_NULL);
                break;
            case 5:
                inputEditText.setInputType(InputType.TYPE_CLASS_PHONE);
                inputEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789*+-() "));
                break;
            case 6:
                inputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
                break;
            default:
                inputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }

        if (inputIconRes > -1) {
            cleanIcon.setImageResource(inputIconRes);
        }
        if (inputType == 5) {
            inputEditText.setOnClickListener(this);
        }
        // Type 4 never takes focus, so taps are routed to onClick instead.
        if (inputType == 4) {
            inputEditText.setFocusable(false);
            inputEditText.setOnClickListener(this);
        }

        // Filters are installed only now because updateFilters needs inputEditText.
        setMaxLength(this.maxLength);
        setTrimSpace(this.trimSpace);

        //设置监听
        cleanIcon.setOnClickListener(this);

        // The external listener is told first, before focused is updated, so it still sees the old
        // value.
        inputEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (inputFocusListener != null) {
                    inputFocusListener.onFocusChanged(HQPayInputView.this, hasFocus);
                }
                focused = hasFocus;

                String inputText = getInputText();
                if (!hasFocus) {
                    blurred = true;
                    // Losing focus validates and, if that passes, runs the token or match
                    // callback; the first-input report then goes out when enabled and the field
                    // has text.
                    checkCardNumMatch(); //失去焦点，进行一次校验
                    if (blurred) {
                        //字段填写上报
                        if (AppConfig2.isFirstInputEnabled() && !TextUtils.isEmpty(inputText)) {
                            HQPayConfig config = AppConfig2.getConfig();
                            if (config != null)
                                config.firstInput = false;

                            ActionReporter.reportFirstInput(context, AppConfig2.getOrderId(), cardTypeCode);
                        }
                    }
                } else if (inputText != null && inputText.length() > 0) {
                    // On gaining focus with text present, the cursor moves to the end.
                    inputEditText.setSelection(getInputText().length());
                }

                //更新清除icon各种状态
                updateClearIcon();
            }
        });

        //RTL语言下卡号靠右显示
        if ("cardNumber".equalsIgnoreCase(fieldName)) {
            // In a right-to-left locale the card number uses RTL text direction and is aligned
            // right.
            int layoutDirection = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
            if (layoutDirection == LAYOUT_DIRECTION_RTL) {
                inputEditText.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
                inputEditText.setGravity(Gravity.RIGHT);
            }
        }


        // The watcher is registered once here; applyFormattedInput detaches and re-adds it around
        // its own setText.
        inputEditText.addTextChangedListener(this);

        cardTypeImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardTypeImgClickListener != null && !useCardToken) {//token输入时不响应点击
                    cardTypeImgClickListener.onClick(v);
                }
            }
        });
    }

}
