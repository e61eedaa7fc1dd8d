/*
 * Thin wrappers over android.util.Log for the error, debug, verbose and info levels. Each level
 * has one-argument overloads that log under the default tag, and two-argument overloads taking a
 * tag and an int, long, float, double or String message. Numbers become text by concatenation with
 * an empty string, and every write is gated on isPrintLog, which is a constant true, so each call
 * reaches Log.
 */
package com.norrilin.nnleraylib.utlis;

import android.util.Log;

public class LogUtils {
    /**
     * Tag used by every one-argument overload; private and never reassigned here.
     */
    private static  String TAG = "LogUtils";


    /**
     * 是否打印日志信息
     */
    public static final boolean isPrintLog=true;


    /**
     * error
     */
    public static void e(int errorCode){
        // Numeric one-argument overloads convert to text and go through the String overload, for
        // example 404 becomes "404" under tag LogUtils.
        e(TAG,errorCode+"");
    }
    public static void e(float errorCode){
        e(TAG,errorCode+"");
    }
    public static void e(double errorCode){
        e(TAG,errorCode+"");
    }
    public static void e(long errorCode){
        e(TAG,errorCode+"");
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    /**
     * Same output as the String overload after conversion, for example 2.5 as a double logs "2.5".
     */
    public static void e(String headerMsg, int  bogyMsg) {
        if (isPrintLog) {
            Log.e(headerMsg, bogyMsg+"");
        }
    }
    public static void e(String headerMsg, double  bogyMsg) {
        if (isPrintLog) {
            Log.e(headerMsg, bogyMsg+"");
        }
    }
    public static void e(String headerMsg, float  bogyMsg) {
        if (isPrintLog) {
            Log.e(headerMsg, bogyMsg+"");
        }
    }
    public static void e(String headerMsg, long  bogyMsg) {
        if (isPrintLog) {
            Log.e(headerMsg, bogyMsg+"");
        }
    }

    /**
     * Every error overload ends in Log.e, either here or in a numeric sibling, each behind the
     * isPrintLog check.
     */
    public static void e(String headerMsg, String bogyMsg) {
        if (isPrintLog) {
            Log.e(headerMsg, bogyMsg);
        }
    }
    /**
     * debug
     */
    public static void d(int msgFromInt) {
        // Debug overloads mirror the error ones but write through Log.d at debug priority.
        d(TAG, msgFromInt+"");
    }

    public static void d(long msgFromLong) {
        d(TAG, msgFromLong+"");
    }
    public static void d(double msgFromDouble) {
        d(TAG, msgFromDouble+"");
    }

    public static void d(float msgFromFloat) {
        d(TAG, msgFromFloat+"");
    }

    public static void d(String msgFromString) {
        d(TAG, msgFromString);
    }

     public static void d(String headerMsg, int  bogyMsg) {
        if (isPrintLog) {
            Log.d(headerMsg, bogyMsg+"");
        }
    }
    public static void d(String headerMsg, long  bogyMsg) {
        if (isPrintLog) {
            Log.d(headerMsg, bogyMsg+"");
        }
    }
    public static void d(String headerMsg, double  bogyMsg) {
        if (isPrintLog) {
            Log.d(headerMsg, bogyMsg+"");
        }
    }
    public static void d(String headerMsg, float  bogyMsg) {
        if (isPrintLog) {
            Log.d(headerMsg, bogyMsg+"");
        }
    }
    public static void d(String headerMsg, String  bogyMsg) {
        if (isPrintLog) {
            Log.d(headerMsg, bogyMsg);
        }
    }






    /**
     *  v
     */
    public static void v (int msgFromInt) {
        // Verbose overloads mirror the error ones but write through Log.v, the lowest priority.
        v(TAG, msgFromInt+"");
    }

    public static void v (long msgFromLong) {
        v(TAG, msgFromLong+"");
    }
    public static void v (double msgFromDouble) {
        v(TAG, msgFromDouble+"");
    }

    public static void v (float msgFromFloat) {
        v(TAG, msgFromFloat+"");
    }

    public static void v (String msgFromString) {
        v(TAG, msgFromString);
    }

    public static void v(String headerMsg, int  bogyMsg) {
        if (isPrintLog) {
            Log.v(headerMsg, bogyMsg+"");
        }
    }
    public static void v(String headerMsg, long  bogyMsg) {
        if (isPrintLog) {
            Log.v(headerMsg, bogyMsg+"");
        }
    }
    public static void v(String headerMsg, double  bogyMsg) {
        if (isPrintLog) {
            Log.v(headerMsg, bogyMsg+"");
        }
    }
    public static void v(String headerMsg, float  bogyMsg) {
        if (isPrintLog) {
            Log.v(headerMsg, bogyMsg+"");
        }
    }

    public static void v(String headerMsg, String bogyMsg) {
        if (isPrintLog) {
            Log.v(headerMsg, bogyMsg);
        }
    }






    /**
     *  普通 log信息
     */
    public static void i (int msgFromInt) {
        // Info overloads mirror the others but write through Log.i.
        i(TAG, msgFromInt+"");
    }

    public static void i (long msgFromLong) {
        i(TAG, msgFromLong+"");
    }
    public static void i (double msgFromDouble) {
        i(TAG, msgFromDouble+"");
    }

    public static void i (float msgFromFloat) {
        i(TAG, msgFromFloat+"");
    }

    public static void i (String msgFromString) {
        i(TAG, msgFromString);
    }

    public static void i(String headerMsg, int bodyMsg) {
        if (isPrintLog) {
            Log.i(headerMsg, bodyMsg+"");
        }
    }
    public static void i(String headerMsg, long bodyMsg) {
        if (isPrintLog) {
            Log.i(headerMsg, bodyMsg+"");
        }
    }
    public static void i(String headerMsg, double bodyMsg) {
        if (isPrintLog) {
            Log.i(headerMsg, bodyMsg+"");
        }
    }
    public static void i(String headerMsg, float bodyMsg) {
        if (isPrintLog) {
            Log.i(headerMsg, bodyMsg+"");
        }
    }
    /**
     * String messages are passed to Log.i unchanged; only the numeric overloads convert.
     */
    public static void i(String headerMsg, String bodyMsg) {
        if (isPrintLog) {
            Log.i(headerMsg, bodyMsg);
        }
    }


}
