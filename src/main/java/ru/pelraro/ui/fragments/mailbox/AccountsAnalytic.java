package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;

import ru.pelraro.analytics.MailAppDependencies;

public class AccountsAnalytic {

	private final Context context;
	public AccountsAnalytic(Context context){
		this.context = context;
	}

	/**
	 * Only states 4 and 3 have names; every other value is reported as "unknown".
	 */
	private String getDrawerStateName(int state){
		if(state == 4){
			return "opened";
		} else if(state == 3){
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
