/*
 * Text helpers for marked-up price strings, plus small helpers for strings, lists and maps. Two
 * placeholder methods split text on "##" and swap each piece that names a bean field or map key
 * for that number. ExchangeRateManager formats the number, rounding up, and a colored font tag can
 * wrap it. formatPricesInText does the same for numbers between "@@". In all three, any exception
 * returns the raw text unchanged.
 */
package com.ralravo.utils;

import android.text.TextUtils;

import com.ralravo.remote.model.ExchangeRateManager;

import java.lang.reflect.Field;
import java.math.RoundingMode;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextFormatUtils {

    /**
     * 将 rawText 中以 ## 分隔、与 bean 字段名一致的片段替换为该字段值的货币格式
     */
    public static <T> String replacePlaceholdersWithFields(String rawText,T bean,boolean highlight) {
        // Example: "Pay ##price## now" with a bean whose price field holds 12.5 gives "Pay " + the
        // formatted 12.5 + " now". Pieces that match no field are kept, but every "##" marker is
        // dropped.
        if (!TextUtils.isEmpty(rawText)&&rawText.contains("##")) {  //符合规则
            String[] split = rawText.split("##");
            // Text made only of markers, such as "####", splits to an empty array because split
            // drops trailing empty strings.
            if (split.length==0) return rawText;
            try {
                Class<?> beanClass = bean.getClass();
                // getDeclaredFields sees only fields declared on the bean's own class, not
                // inherited ones; a null bean throws here and falls to the catch.
                Field[] declaredFields = beanClass.getDeclaredFields();
                if (declaredFields==null) return rawText;
                StringBuilder result = new StringBuilder();
                for (int i = 0; i < split.length; i++) {
                    for (Field declaredField : declaredFields) {
                        String name = declaredField.getName();
                        // The piece is trimmed and case is ignored, so "## Price ##" still matches
                        // a field named price.
                        if(split[i].trim().equalsIgnoreCase(name)){ //字段一致
                            declaredField.setAccessible(true);
                            Object fieldValue = declaredField.get(bean);
                            double aDouble = NumberUtil.toDouble(fieldValue);
                            String apiDiscountPrice = ExchangeRateManager.getInstance().formatAmountOptionalSign(aDouble,true, RoundingMode.UP);
                            if(highlight) {
                                split[i] = "<font color='#ff4545'>" + apiDiscountPrice + "</font>";
                            }else{
                                split[i]=apiDiscountPrice;
                            }
                            // Stops at the first field whose name matches, so each piece is
                            // replaced at most once.
                            break;
                        }
                    }
                    result.append(split[i]);
                }
                return result.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rawText;
    }

    /**
     * 替换
     * @param rawText           asdasd##brand##zxx##specialDiscountRate##xzvxzcxz
     * @param placeValue    key:value
     */
    public static String replacePlaceholdersWithMap(String rawText, Map<String,String> placeValue,boolean highlight) {
        // A null or empty map returns the text as it is, markers included.
        if (!TextUtils.isEmpty(rawText)&&rawText.contains("##")&&placeValue!=null&&placeValue.size()>0) {  //符合规则
            try {
                String[] split = rawText.split("##");
                if (split.length==0) return rawText;
                Set<String> keys = placeValue.keySet();
                StringBuilder result = new StringBuilder();
                for (int i = 0; i < split.length; i++) {
                    // Keys are compared ignoring case, so when keys differ only in case, whichever
                    // the key set yields first is used.
                    for (String key : keys) {
                        if(split[i].trim().equalsIgnoreCase(key)){ //字段一致
                            String priceValue = placeValue.get(key);
                            // A null or empty value formats as 0; a value that is not a number
                            // throws, and the catch returns the whole raw text.
                            double aDouble = TextUtils.isEmpty(priceValue) ? 0 : Double.parseDouble(priceValue);
                            String apiDiscountPrice = ExchangeRateManager.getInstance().formatAmountOptionalSign(aDouble,true, RoundingMode.UP);
                            if(highlight) {
                                split[i] = "<font color='#ff4545'>" + apiDiscountPrice + "</font>";
                            }else{
                                split[i]=apiDiscountPrice;
                            }
                            break;
                        }
                    }
                    result.append(split[i]);
                }
                return result.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rawText;
    }

    public static ConcurrentHashMap<String, Object> copyNonNullEntries(ConcurrentHashMap<String, Object> source,ConcurrentHashMap<String,Object> target) {
        for (String key : source.keySet()) {
            // A ConcurrentHashMap holds no null values, so the null check covers a key removed by
            // another thread between the key scan and get. The same target instance is returned.
            Object value = source.get(key);
            if (value != null) {
                target.put(key, value);
            }
        }
        return target;
    }

    /**
     * 验证字符串是否为空
     */
    public static boolean isBlank(String str){
        return str==null||"".equals(str.trim())?true:false;
    }

    /**
     * 判断集合是否为空
     */
    public static boolean isEmpty(List list){
        return !(list!=null&&list.size() != 0);
    }

    /**
     * 验证字符串是否非空且不为 "null"
     */
    public static boolean isValidString(String str){
        // The text is trimmed, so " null " also counts as invalid.
        return (str!=null&&!"".equals(str.trim())&&!"null".equals(str.trim()))?true:false;
    }

    /**
     * 判断集合是否不为空
     */
    public static boolean isNotEmpty(List list){
        return list!=null&&list.size() != 0;
    }

    /**
     * 是不是数字
     * @param str 要判断的字符串
     * @return 返回是否
     */
    public static final boolean isNumeric(String str) {
        // All dots are removed first, so "1.2.3" and "." pass, and an empty string passes as well;
        // a null string throws.
        String data = str.replace(".", "");
        for (int i = data.length(); --i>=0;) {
            int chr=data.charAt(i);
            // 48 to 57 are the ASCII codes of '0' to '9', so signs, spaces and non-ASCII digits
            // fail.
            if (chr<48 || chr>57)
                return false;
        }
        return true;
    }


    // 检测字符串中是否包含特殊字符
    public static boolean containsSpecialChar(String str) {
        // The pattern is compiled on every call, and find looks for any one of these characters
        // anywhere in the text, e.g. "a,b" gives true.
        String regEx = "[`~!@#$%^&*()+=|{}':;,.，。'\\[\\]<>/?~！]";   // 需要检测的特殊字符
        // 创建 Pattern 对象
        Pattern pattern = Pattern.compile(regEx);
        // 创建 Matcher 对象
        Matcher matcher = pattern.matcher(str);
        // 返回是否匹配到
        return matcher.find();
    }


    /**
     * 显示的字符串的长度
     */
    public static int getDisplayLength(String data) {
        int valueLength = 0;
        if(!TextUtils.isEmpty(data)){
            for (int i = 0; i < data.length(); i++) {
                String temp = data.substring(i, i + 1);
                // Any char from U+0391 up to U+FFE5, a range that covers CJK ideographs, counts 2;
                // e.g. "ab中" gives 1 + 1 + 2 = 4.
                if (temp.matches("[\u0391-\uFFE5]")) {
                    valueLength += 2;//中文字符長度為2
                } else {
                    valueLength += 1;
                }
            }
        }
        return valueLength;
    }

    /**
     * 按 @@ 拆分字符串，并将数字部分转换为货币格式。
     * @param rawText 输入的字符串
     * @return 处理后的字符串
     */
    public static String formatPricesInText(String rawText) {
        // Example: "Now @@9.9@@ off" gives "Now " + the formatted 9.9, rounded up, + " off".
        // "1.2.3" passes isNumeric but fails parsing, so the whole text is returned unchanged. An
        // empty piece between two markers is appended as it is, not formatted.
        try {
            if (!StringUtils.isBlank(rawText) && rawText.contains("@@")) {
                String[] split = rawText.split("@@");
                StringBuilder result = new StringBuilder();
                for (int i = 0; i < split.length; i++) {
                    // A piece with spaces around the number, such as " 9.9", fails isNumeric and
                    // is appended as plain text.
                    if (!split[i].isEmpty() && isNumeric(split[i])) {
                        double v = StringUtils.isBlank(split[i]) ? 0 : Double.parseDouble(split[i]);
                        String apiDiscountPrice = ExchangeRateManager.getInstance().formatAmountOptionalSign(v, true, RoundingMode.UP);
                        result.append(apiDiscountPrice);
                    }else{
                        result.append(split[i]);
                    }
                }
                return result.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rawText;
    }

}
