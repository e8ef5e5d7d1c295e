/*
 * Holds the device year class in a static value that reads -1 until initYearClass stores it; only
 * the first call's result is kept.
 */
package ru.pelraro.util;

import android.content.Context;

import com.facebook.device.yearclass.YearClass;

import java.util.concurrent.atomic.AtomicInteger;

public class FacebookAge {

	private final static AtomicInteger yearClass = new AtomicInteger(-1);
	
	private FacebookAge(){}
	
    public static int getYearClass(){
        return yearClass.get();
    }
    
    public static void initYearClass(Context context){
        yearClass.compareAndSet(-1, YearClass.get(context));
    }

    
}
