/*
 * Adds a view to a mail footer container at a given index, wrapped in a vertical LinearLayout with
 * dividers. Default creates the wrapper, puts a divider above the view only for index 0, wraps the
 * view, adds a divider below it, and then inserts the wrapper and refreshes the configuration.
 * BlankFrame keeps the same steps but uses a blank divider layout and skips wrapping.
 * DelegateProvider lets a footer owner supply the delegate to use.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.fly.app.mail.R;

public interface AddFooterComponentDelegate<T extends MailFooterConfiguration> {

	interface DelegateProvider<T extends MailFooterConfiguration>{
		AddFooterComponentDelegate<T> getDelegate();
	}

	void addFooterComponent(T footerConfiguration, View component,
	                        int position);

	class Default<T extends MailFooterConfiguration> implements AddFooterComponentDelegate<T> {

		@Override
		public void addFooterComponent(T footerConfiguration, View component, int position) {
			// A null component adds nothing and leaves the configuration unrefreshed.
			if (component != null) {
				LinearLayout mainLayout = createWrapperLayout(component);
				// Only the first item gets a top divider. For example, at position 0 the wrapper
				// holds divider, view, divider; at position 2 it holds view, divider, since the
				// item above already ends with a divider.
				if (position == 0) {
					addDivider(component, mainLayout);
				}
				wrapInLayout(component, mainLayout);
				addDivider(component, mainLayout);
				addLayoutToConfiguration(footerConfiguration, mainLayout, position);
			}
		}

		protected void addDivider(View component, LinearLayout layout) {
			// Each divider call also resets the component to match_parent by wrap_content, so that
			// is the component's final size whatever it had before.
			component.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			// The divider is inflated with no parent, which is why its layout params are set
			// explicitly below, using the primary divider dimension for its height.
			View dividerView = LayoutInflater.from(component.getContext()).inflate(getDividerLayoutRes(), null);
			Resources resources = component.getContext().getResources();
			int height = resources.getDimensionPixelSize(R.dimen.divider_primary);
			dividerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
			layout.addView(dividerView);
		}

		protected void wrapInLayout(View componentView, LinearLayout mainLayout) {
			mainLayout.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			mainLayout.addView(componentView);
		}

		@NonNull
		protected LinearLayout createWrapperLayout(View component) {
			LinearLayout layout = new LinearLayout(component.getContext());
			layout.setOrientation(LinearLayout.VERTICAL);
			return layout;
		}

		protected void addLayoutToConfiguration(T footerConfiguration, LinearLayout mainLayout, int position) {
			// The position is a child index in the footer container; refresh is called after each
			// insertion.
			footerConfiguration.getContainer().addView(mainLayout, position);
			footerConfiguration.refresh();
		}

		@LayoutRes
		protected int getDividerLayoutRes() {
			return R.layout.footer_divider;
		}
	}

	class BlankFrame<T extends MailFooterConfiguration> extends Default<T> {
		@Override
		protected void wrapInLayout(View componentView, LinearLayout mainLayout) {

		}

		@Override
		protected int getDividerLayoutRes() {
			return R.layout.footer_divider_blank;
		}
	}
}
