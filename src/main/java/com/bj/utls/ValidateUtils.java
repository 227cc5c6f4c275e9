/*
 * Whole-string regex checks that return false for input CodeUtils.isEmpty rejects.
 */
package com.bj.utls;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidateUtils {

    /**
     * 验证邮箱地址是否合法
     *
     * @param email
     * @return
     */
    public static boolean isEmail(String email) {
        if( CodeUtils.isEmpty(email) ) return false;
        // Dot-separated groups of word characters, + or - come before @. After it comes a domain
        // of word characters or hyphens with at least one dot, so user01@ and user01@.example
        // fail.
        Pattern p = Pattern.compile("[\\w+-]+(\\.[\\w+-]+)*@[\\w-]+(\\.[\\w-]+)+");
        Matcher m = p.matcher(email);
        return m.matches();
    }

    public static boolean isNumber(String str) {
        if( CodeUtils.isEmpty(str) ) return false;
        // An optional leading minus or digit, then digits, one optional dot and at least one
        // digit: -3.5 and .5 pass, while 3. and 1e5 fail.
        Pattern p = Pattern.compile("(-|[0-9])?[0-9]*(\\.?)[0-9]+");
        Matcher m = p.matcher(str);
        return m.matches();
    }


    /**
     * 邮箱地址测试程序
     *
     * @param args
     */
    public static void main(String[] args) {
        System.out.println(isEmail("user88@mail.example"));
        System.out.println(isEmail("user01@host.example"));
        System.out.println(isEmail("@host.example"));
        System.out.println(isEmail("user01@"));
        System.out.println(isEmail("8@host.example"));
        System.out.println(isEmail("user01@.example"));
        System.out.println(isEmail("user01@h.example"));
        System.out.println(isEmail("user01@mail.host.example"));
    }
}
