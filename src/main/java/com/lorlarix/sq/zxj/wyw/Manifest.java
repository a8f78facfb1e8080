/*
 * Exposes the app's custom push-message permission name as a string constant.
 */
package com.lorlarix.sq.zxj.wyw;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.lorlarix.sq.zxj.wyw.permission.JPUSH_MESSAGE";
    }
}
