package com.ralravo.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Description: 正则表达式相关方法
 */
public class RegexUtils {

    /**
     * 输入一个字符串和变量，判断字符串是否符合正则。如果符合，返回true；否则，返回false。
     * Given a regex and a string, determine whether the string satisfies the regex.
     *
     */
    public static boolean matchesRegex(String text, String regex) {
        // An invalid regex is logged and reported as false.
        boolean isValid = false;
        try {
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(text);
            // matches() needs the whole text to fit the regex, not just part of it. Text must be
            // non-null.
            isValid = matcher.matches();
        } catch (PatternSyntaxException e) {
            e.printStackTrace();
        }
        return isValid;
    }

}
