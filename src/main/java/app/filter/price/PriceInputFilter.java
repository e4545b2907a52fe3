/*
 * Checks each edit to a price field by building the text it would produce. It refuses the edit by
 * returning the replaced span of dest unless that text holds only digits and at most one dot, not
 * in first place. The value must also stay below 100000000 and have at most two decimals, and a
 * number without a dot may not start with a zero followed by more digits.
 */
package app.filter.price;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import app.logging.AppLogger;

/**
 * @Description:
 * 价格的inputfilter
 */
public class PriceInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();
        if (TextUtils.isEmpty(sourceText)) {
            //退格键（删除键）
            return "";
        }
        // dstart，dend是光标起始位置
        // start，end是输入数字位置
        String temp = destText.substring(0, dstart) + sourceText.substring(start, end) + destText.substring(dend, dest.length());
        AppLogger.verbose("temp", "-" + temp);

        //不是纯数字和小数点
        if (!temp.matches("([0-9]|\\.)*")) {
            //不是纯数字加小数点
            AppLogger.debugFormatted("TAG", "!纯数字加小数点");
            // Returning the replaced text keeps the field as it was, e.g. typing 'a' into '12'.
            return dest.subSequence(dstart, dend);
        }
        if (temp.contains(".")) {
            //如果第一位就是小数点
            if (temp.startsWith(".")) {
                AppLogger.debugFormatted("TAG", "第一位就是小数点");
                return dest.subSequence(dstart, dend);
            }
            // The first and last dot positions differ only with two or more dots, e.g. '1.2.'
            // gives 1 and 3.
            if (temp.indexOf(".") != temp.lastIndexOf(".")) {
                //不止一个小数点
                AppLogger.debugFormatted("TAG", "不止一个小数点");
                return dest.subSequence(dstart, dend);
            }
        }
        //数字
        double money = Double.parseDouble(temp);
        // Parsing cannot fail here: temp is non-empty digits with at most one inner dot, and '5.'
        // parses to 5.0.
        if (money >= 100000000) {
            //超出最大值
            AppLogger.debugFormatted("TAG", "超出最大值");
            return dest.subSequence(dstart, dend);
        }
        if (temp.contains(".")) {
            // The endsWith check is needed because '12.' splits to one element, so index 1 would
            // not exist; '3.456' is refused.
            if (!(temp.endsWith(".")) && temp.split("\\.")[1].length() > 2) {
                //保证小数点后只能输入两位
                AppLogger.debugFormatted("TAG", "保证小数点后只能输入两位");
                return dest.subSequence(dstart, dend);
            }
        } else {
            //禁止0开头的数字.出现
            if (temp.startsWith(".") || (temp.startsWith("0") && temp.length() > 1)) {
                //首位只能有一个0
                AppLogger.debugFormatted("TAG", "首位只能有一个0");
                return dest.subSequence(dstart, dend);
            }
        }
        //正常情况
        AppLogger.debugFormatted("TAG", "正常情况");
        return source;
    }
}
