package com.im.sdk.log;

import g.n.a.d_2;

import java.io.File;

/**
 * Each method checks enabled first and then forwards its arguments to exactly one d_2 method. The
 * no-argument, message, format and tag forms of a level each map to a different d_2 method.
 */
public final class LogUtil {

    /**
     * Log 是否打印状态
     */
    public static boolean enabled = true;

    /**
     * 初始化Log输出控制
     *
     * @param enabled 是否输出Log
     */
    public static void init(boolean enabled) {
        // enabled starts as true, so messages go out even before init is called. The field is
        // public and read on every call, so a change takes effect on the next call.
        LogUtil.enabled = enabled;
    }

    public static void a() {
        // Returning early skips d_2, but the caller has already evaluated msg and built any
        // varargs array. Costly arguments are still computed while logging is off.
        if (!enabled) return;
        d_2.a();
    }

    public static void d() {
        if (!enabled) return;
        d_2.e();
    }

    public static void debug() {
        if (!enabled) return;
        d_2.j();
    }

    public static void e() {
        if (!enabled) return;
        d_2.m();
    }

    public static void file(File targetDirectory, Object msg) {
        if (!enabled) return;
        // targetDirectory and msg are passed through without checks.
        d_2.r(targetDirectory, msg);
    }

    public static void i() {
        if (!enabled) return;
        d_2.w();
    }

    public static void json(String json) {
        if (!enabled) return;
        d_2.A(json);
    }

    public static void v() {
        if (!enabled) return;
        d_2.F();
    }

    public static void w() {
        if (!enabled) return;
        d_2.J();
    }

    public static void xml(String xml) {
        if (!enabled) return;
        d_2.O(xml);
    }

    public static void a(Object msg) {
        if (!enabled) return;
        d_2.b(msg);
    }

    public static void d(Object msg) {
        if (!enabled) return;
        d_2.f(msg);
    }

    public static void debug(Object msg) {
        if (!enabled) return;
        d_2.k(msg);
    }

    public static void e(Object msg) {
        if (!enabled) return;
        d_2.n(msg);
    }

    public static void file(String tag, File targetDirectory, Object msg) {
        if (!enabled) return;
        d_2.s(tag, targetDirectory, msg);
    }

    public static void i(Object msg) {
        if (!enabled) return;
        d_2.x(msg);
    }

    public static void json(String tag, String json) {
        if (!enabled) return;
        d_2.B(tag, json);
    }

    public static void v(Object msg) {
        if (!enabled) return;
        d_2.G(msg);
    }

    public static void w(Object msg) {
        if (!enabled) return;
        d_2.K(msg);
    }

    public static void xml(String tag, String xml) {
        if (!enabled) return;
        d_2.P(tag, xml);
    }

    public static void a(String format, Object... args) {
        if (!enabled) return;
        d_2.d(format, args);
    }

    public static void d(String format, Object... args) {
        if (!enabled) return;
        d_2.i(format, args);
    }

    public static void debug(String format, Object... args) {
        if (!enabled) return;
        d_2.l(format, args);
    }

    public static void e(String format, Object... args) {
        if (!enabled) return;
        d_2.q(format, args);
    }

    public static void file(String tag, File targetDirectory, String fileName, Object msg) {
        if (!enabled) return;
        d_2.t(tag, targetDirectory, fileName, msg);
    }

    public static void i(String format, Object... args) {
        if (!enabled) return;
        d_2.z(format, args);
    }

    public static void v(String format, Object... args) {
        if (!enabled) return;
        d_2.I(format, args);
    }

    public static void w(String format, Object... args) {
        if (!enabled) return;
        d_2.M(format, args);
    }

    public static void a(String tag, String format, Object... args) {
        if (!enabled) return;
        d_2.c(tag, format, args);
    }

    public static void d(String tag, String format, Object... args) {
        if (!enabled) return;
        d_2.h(tag, format, args);
    }

    public static void e(String tag, String format, Object... args) {
        if (!enabled) return;
        d_2.p(tag, format, args);
    }

    public static void i(String tag, String format, Object... args) {
        if (!enabled) return;
        d_2.y(tag, format, args);
    }

    public static void v(String tag, String format, Object... args) {
        if (!enabled) return;
        d_2.H(tag, format, args);
    }

    public static void w(String tag, String format, Object... args) {
        if (!enabled) return;
        d_2.L(tag, format, args);
    }
}
