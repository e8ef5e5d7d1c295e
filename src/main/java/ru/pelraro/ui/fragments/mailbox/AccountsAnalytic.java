/*
 * Sends account drawer analytics through the analytics object that MailAppDependencies returns for
 * the stored context. Avatar clicks also report the bottom sheet state as a name.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import ru.pelraro.analytics.MailAppDependencies;

public class AccountsAnalytic {

	private final Context context;
	public AccountsAnalytic(Context context){
		this.context = context;
	}

	/**
	 * Only the collapsed and expanded states have names; every other value is reported as
	 * "unknown".
	 */
	private String getDrawerStateName(int state){
		if(state == BottomSheetBehavior.STATE_COLLAPSED){
			// The collapsed state is reported as "opened": for example STATE_COLLAPSED gives
			// "opened", STATE_EXPANDED gives "expanded", and STATE_DRAGGING gives "unknown".
			return "opened";
		} else if(state == BottomSheetBehavior.STATE_EXPANDED){
			return "expanded";
		}
		return "unknown";
	}

	public void trackAvatarClick(int state){
		MailAppDependencies.analytics(context).onAccountDrawerAvatarClick(getDrawerStateName(state));
	}

	public void trackDrawerExpanded(){
		MailAppDependencies.analytics(context).onAccountDrawerExpanded();
	}

	public void trackDrawerOpened(){
		MailAppDependencies.analytics(context).onAccountDrawerOpened();
	}
}
