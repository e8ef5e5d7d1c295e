/*
 * Turns plate data into the immutable-looking view models a plate presenter reads: each concrete
 * mapper overrides buildViewModel and assembles a PlateViewModel through its builder. The mappers
 * rely on shared helpers in the base class that resolve colors from an explicit hex string or,
 * when that is empty, from a light/dark resource pair chosen by the plate theme. Buttons carry
 * small ButtonAction objects that call back into the presenter when pressed. The custom mapper
 * reads every field from CustomPlateInfo. The legacy mappers derive titles and text from the Plate
 * itself, always use the Auto theme and always add a close button.
 */
package ru.pelraro.ui.presentation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.fly.app.mail.R;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.config.PlateColorResolver;
import ru.pelraro.logic.plates.CustomPlateInfo;
import ru.pelraro.ui.fragments.adapter.PlateShowRuleProvider;

/**
 * Base for all plate mappers; subclasses supply buildViewModel, while the helper methods here are
 * stateless and can be shared by any subclass.
 */
public abstract class ViewModelMapper {

	/**
	 * Wired to the primary button by both the custom and legacy mappers; pressing it calls
	 * onConfirmed on the presenter.
	 */
	private static class AgreeAction implements PlatePresenter.PlateViewModel.Button.ButtonAction {
		@Override
		public void perform(PlatePresenter presenter) {
			presenter.onConfirmed();
		}
	}
	/**
	 * Wired to the secondary button; pressing it calls onAction on the presenter.
	 */
	private static class CancelAction implements PlatePresenter.PlateViewModel.Button.ButtonAction {
		@Override
		public void perform(PlatePresenter presenter) {
			presenter.onAction();
		}
	}

	/**
	 * Wired to the close button; pressing it calls onDismiss on the presenter.
	 */
	private static class CloseAction implements PlatePresenter.PlateViewModel.Button.ButtonAction {
		@Override
		public void perform(PlatePresenter presenter) {
			presenter.onDismiss();
		}
	}

	// Picks the white or the black text color, depending on the luminance of the background.
	private int pickContrastColor(Context context, int backgroundColor) {
		return RelativeLuminanceHelper.chooseContrastingColor(backgroundColor, ContextCompat.getColor(context, R.color.leeloo_plate_btn_text_white)
				, ContextCompat.getColor(context, R.color.leeloo_plate_btn_text_black));
	}

	/**
	 * Each call builds a fresh view model for the given plate; the context is needed to resolve
	 * colors, strings and drawables.
	 */
	public abstract PlatePresenter.PlateViewModel buildViewModel(Plate plate, Context context);

	/**
	 * A null or empty string falls back to the theme's background resource; otherwise the string
	 * is parsed by Color.parseColor, so a value such as "#202020" gives that color and a malformed
	 * value throws IllegalArgumentException.
	 */
	public Integer resolveBackgroundColor(Context context, String backgroundColor, CustomPlateInfo.PlateTheme theme) {
		if (TextUtils.isEmpty(backgroundColor)) {
			return new PlateColorResolver(theme, R.color.leeloo_plate_background_light, R.color.leeloo_plate_background_dark).resolveColor(context);
		} else {
			return Color.parseColor(backgroundColor);
		}
	}

	/**
	 * Always returns a close button; only the cross color depends on the theme, and the caller
	 * decides whether to attach it.
	 */
	public PlateViewModel.CloseButton createCloseButton(Context context, PlatePresenter.PlateViewModel.Button.ButtonAction action, CustomPlateInfo.PlateTheme theme) {
		PlateViewModel.CloseButton.Builder builder = PlateViewModel.CloseButton.newBuilder();
		builder.action(action);
		PlateColorResolver resolver = new PlateColorResolver(theme, R.color.leeloo_plate_btn_close_cross_light, R.color.leeloo_plate_btn_close_cross_dark);
		builder.fillColor( android.R.color.transparent);
		int cross = resolver.resolveColor(context);
		builder.crossColor(cross);
		return builder.build();
	}

	/**
	 * Same as createTextButton, with the primary light/dark fill pair as the fallback when the
	 * styled button has no fill color.
	 */
	public PlateViewModel.TextButton createPrimaryButton(Context context, @Nullable CustomPlateInfo.StyledButton primaryButton, PlatePresenter.PlateViewModel.Button.ButtonAction action, CustomPlateInfo.PlateTheme theme) {
		return createTextButton(context, primaryButton, action, new PlateColorResolver(theme, R.color.leeloo_plate_btn_primary_light, R.color.leeloo_plate_btn_primary_dark));
	}

	/**
	 * Same as createTextButton, with the secondary light/dark fill pair as the fallback fill.
	 */
	public PlateViewModel.TextButton createSecondaryButton(Context context, @Nullable CustomPlateInfo.StyledButton secondaryButton, PlatePresenter.PlateViewModel.Button.ButtonAction action, CustomPlateInfo.PlateTheme theme) {
		return createTextButton(context, secondaryButton, action, new PlateColorResolver(theme, R.color.leeloo_plate_btn_secondary_light, R.color.leeloo_plate_btn_secondary_dark));
	}

	/**
	 * A null info still yields a non-null TextInfo with null text, null formatted text and color
	 * 0; when info is present, the text color comes from the theme and is never taken from the
	 * info.
	 */
	public PlateViewModel.TextInfo createTextInfo(Context context, @Nullable CustomPlateInfo.TextInfo info, CustomPlateInfo.PlateTheme theme) {
		PlateViewModel.TextInfo.Builder builder = PlateViewModel.TextInfo.newBuilder();
		if (info != null) {
			PlateColorResolver resolver = new PlateColorResolver(theme, R.color.leeloo_plate_text_light, R.color.leeloo_plate_text_dark);
			builder.text(info.getText()).formattedText(info.getFormattedText()).color(resolver.resolveColor(context));
		}
		return builder.build();
	}

	/**
	 * Returns null when no styled button is given, so the matching slot in the view model stays
	 * empty.
	 */
	public PlateViewModel.TextButton createTextButton(Context context, @Nullable CustomPlateInfo.StyledButton primaryButton, PlatePresenter.PlateViewModel.Button.ButtonAction action, PlateColorResolver resolver) {
		if (primaryButton != null) {
			PlateViewModel.TextButton.Builder builder = PlateViewModel.TextButton.newBuilder();
			// An empty fill string uses the resolver, so a button with fill "#FF0000" gets red,
			// while one with no fill gets the theme's light or dark resource color.
			int fillColor = TextUtils.isEmpty(primaryButton.getFillColor())
					? resolver.resolveColor(context)
					: Color.parseColor(primaryButton.getFillColor());
			builder.fillColor(fillColor);
			// The text color is computed from the final fill color, so it has to come after
			// fillColor is decided.
			builder.textColor(pickContrastColor(context, fillColor));
			builder.title(primaryButton.getTitle());
			builder.action(action);
			return builder.build();
		}
		return null;
	}

	/**
	 * Mutable holder for one plate's display data; its fields are written only through Builder and
	 * read through the PlatePresenter.PlateViewModel getters.
	 */
	static class PlateViewModel implements PlatePresenter.PlateViewModel {

		@Nullable
		private String backgroundImage;
		private Integer backgroundColor;
		@NonNull
		private String type;
		@NonNull
		private CustomPlateInfo.PlateTheme theme;

		@Nullable
		private String avatar;

		/**
		 * Chooses one image kind in a fixed priority: avatar first, then image URL, then drawable.
		 * For example, a model with both an avatar and an image URL reports AVATAR.
		 */
		@Override
		@NotNull
		public PlatePresenter.ImageInfo getImageInfo() {
			if (!TextUtils.isEmpty(avatar)) {
				return PlatePresenter.ImageInfo.AVATAR;
			} else if (!TextUtils.isEmpty(imageUrl)) {
				return PlatePresenter.ImageInfo.URL;
			} else if (image != null) {
				return PlatePresenter.ImageInfo.DRAWABLE;
			} else {
				return PlatePresenter.ImageInfo.NONE;
			}
		}

		/**
		 * Inner class, so each setter writes straight into the enclosing PlateViewModel instead of
		 * collecting values to copy later.
		 */
		class Builder {

			public Builder avatar(String avatar) {
				PlateViewModel.this.avatar = avatar;
				return this;
			}

			public Builder backgroundColor(Integer backgroundColor) {
				PlateViewModel.this.backgroundColor = backgroundColor;
				return this;
			}

			public Builder backgroundImage(String backgroundImage) {
				PlateViewModel.this.backgroundImage = backgroundImage;
				return this;
			}

			/**
			 * Returns the same instance the builder has been filling, so setters called after
			 * build still change the returned model.
			 */
			PlateViewModel build() {
				return PlateViewModel.this;
			}

			public Builder closeButton(CloseButton closeButton) {
				PlateViewModel.this.closeButton = closeButton;
				return this;
			}

			public Builder image(Drawable logo) {
				PlateViewModel.this.image = logo;
				return this;
			}

			public Builder imageUrl(String imageUrl) {
				PlateViewModel.this.imageUrl = imageUrl;
				return this;
			}

			public Builder header(TextInfo header) {
				PlateViewModel.this.header = header;
				return this;
			}

			public Builder text(TextInfo text) {
				PlateViewModel.this.text = text;
				return this;
			}

			public Builder textAccent(TextInfo textAccent) {
				PlateViewModel.this.textAccent = textAccent;
				return this;
			}

			public Builder type(String type) {
				PlateViewModel.this.type = type;
				return this;
			}

			public Builder primaryButton(TextButton primaryButton) {
				PlateViewModel.this.primaryButton = primaryButton;
				return this;
			}

			public Builder secondaryButton(TextButton secondaryButton) {
				PlateViewModel.this.secondaryButton = secondaryButton;
				return this;
			}

			public Builder theme(CustomPlateInfo.PlateTheme theme) {
				PlateViewModel.this.theme = theme;
				return this;
			}
		}

		@Nullable
		private Drawable image;
		@Nullable
		private String imageUrl;
		@Nullable
		private PlateViewModel.TextInfo header;
		@Nullable
		private PlateViewModel.TextInfo text;
		@Nullable
		private PlateViewModel.TextInfo textAccent;
		@Nullable
		private PlateViewModel.TextButton primaryButton;
		@Nullable
		private PlateViewModel.TextButton secondaryButton;
		@Nullable
		private PlateViewModel.CloseButton closeButton;

		/**
		 * Creates an empty model and binds a builder to it; call once per model, because every
		 * builder from this instance shares the same fields.
		 */
		public static Builder newBuilder() {
			return new PlateViewModel().new Builder();
		}

		@Override
		public int getColor() {
			// The boxed backgroundColor is unboxed here, so it must be set before this is read, or
			// a NullPointerException is thrown; both mappers set it.
			return backgroundColor;
		}

		@Nullable
		@Override
		public String getMessage() {
			return avatar;
		}

		@Override
		public boolean isDismissible() {
			// True only when getImageInfo finds no avatar, no image URL and no drawable.
			return getImageInfo() == PlatePresenter.ImageInfo.NONE;
		}

		@Nullable
		@Override
		public Drawable getImage() {
			return image;
		}

		@Nullable
		@Override
		public String getImageUrl(){
			return imageUrl;
		}

		@Override
		public String getType() {
			return type;
		}

		@Nullable
		@Override
		public PlateViewModel.CloseButton getCloseButton() {
			return closeButton;
		}

		@Nullable
		@Override
		public PlateViewModel.TextInfo getHeader() {
			return header;
		}

		@Nullable
		@Override
		public PlateViewModel.TextButton getSecondaryButton() {
			return primaryButton;
		}

		@Nullable
		@Override
		public PlateViewModel.TextButton getPrimaryButton() {
			return secondaryButton;
		}

		@Nullable
		@Override
		public PlateViewModel.TextInfo getText() {
			return text;
		}

		@Nullable
		@Override
		public PlateViewModel.TextInfo getSubtitle() {
			return textAccent;
		}

		/**
		 * Close button data: action, fill color and cross color, built through the same
		 * inner-builder pattern as PlateViewModel.
		 */
		static class CloseButton implements PlatePresenter.PlateViewModel.CloseButton {

			public static Builder newBuilder() {
				return new CloseButton().new Builder();
			}

			private PlatePresenter.PlateViewModel.Button.ButtonAction action;
			private int fillColor;
			private int crossColor;

			@Override
			public int getCrossColor() {
				return crossColor;
			}

			@Override
			public PlatePresenter.PlateViewModel.Button.ButtonAction getAction() {
				return action;
			}

			@Override
			public int getFillColor() {
				return fillColor;
			}

			/**
			 * Writes into the enclosing CloseButton; build returns that same object, not a copy.
			 */
			class Builder {

				public CloseButton build() {
					return CloseButton.this;
				}

				public Builder action(PlatePresenter.PlateViewModel.Button.ButtonAction action) {
					CloseButton.this.action = action;
					return this;
				}

				public Builder crossColor(int crossColor) {
					CloseButton.this.crossColor = crossColor;
					return this;
				}

				public Builder fillColor(int color) {
					CloseButton.this.fillColor = color;
					return this;
				}
			}
		}

		/**
		 * Text button data with title, action, fill color and text color; built by
		 * createTextButton.
		 */
		static class TextButton implements PlatePresenter.PlateViewModel.TextButton {

			public static Builder newBuilder() {
				return new TextButton().new Builder();
			}

			private String title;
			private PlatePresenter.PlateViewModel.Button.ButtonAction action;
			private int fillColor;
			private int textColor;

			@Override
			public int getTextColor() {
				return textColor;
			}

			@Override
			public PlatePresenter.PlateViewModel.Button.ButtonAction getAction() {
				return action;
			}

			@Override
			public int getFillColor() {
				return fillColor;
			}

			@Override
			public String getTitle() {
				return title;
			}

			class Builder {
				public TextButton build() {
					return TextButton.this;
				}

				public TextButton.Builder action(PlatePresenter.PlateViewModel.Button.ButtonAction action) {
					TextButton.this.action = action;
					return this;
				}

				/**
				 * Takes an Integer and unboxes it into the int field, so passing null throws
				 * NullPointerException.
				 */
				public TextButton.Builder fillColor(Integer fillColor) {
					TextButton.this.fillColor = fillColor;
					return this;
				}

				public TextButton.Builder textColor(Integer textColor) {
					TextButton.this.textColor = textColor;
					return this;
				}

				public TextButton.Builder title(String title) {
					TextButton.this.title = title;
					return this;
				}
			}
		}

		/**
		 * Text block with plain text, optional formatted text and a color int that defaults to 0
		 * when no info is given.
		 */
		static class TextInfo implements PlatePresenter.PlateViewModel.TextInfo {

			public static Builder newBuilder() {
				return new TextInfo().new Builder();
			}

			private String text;
			private String formattedText;
			private int color;

			@Override
			public String getText() {
				return text;
			}

			@Override
			public int getColor() {
				return color;
			}

			@Nullable
			@Override
			public String getFormattedText() {
				return formattedText;
			}

			class Builder {
				public TextInfo build() {
					return TextInfo.this;
				}

				public TextInfo.Builder formattedText(String formattedText) {
					TextInfo.this.formattedText = formattedText;
					return this;
				}

				public TextInfo.Builder text(String text) {
					TextInfo.this.text = text;
					return this;
				}

				public TextInfo.Builder color(int color) {
					TextInfo.this.color = color;
					return this;
				}
			}
		}
	}

	/**
	 * Legacy plate whose body text depends on how many Google accounts PlateShowRuleProvider
	 * reports.
	 */
	public static class AddGoogleMailboxMapper extends LegacyPlateMapper {

		@Override
		protected String buildText(Plate plate, Context context) {
			Set<String> mailboxes = PlateShowRuleProvider.getGoogleAccounts(context);
			// Exactly one account fills the single-account string with that account's name; zero
			// or several accounts use the generic multiple-account string.
			if (mailboxes.size() == 1) {
				return context.getString(R.string.add_google_plate_text_single, mailboxes.iterator().next());
			} else {
				return context.getString(R.string.add_google_plate_text_multiple);
			}
		}
	}

	/**
	 * Maps a server-described custom plate: every field and color comes from plate.getCustomInfo()
	 * and its theme.
	 */
	public static class CustomPlateViewModelMapper extends ViewModelMapper {

		@Override
		public PlatePresenter.PlateViewModel buildViewModel(Plate plate, Context context) {
			PlateViewModel.Builder plateViewModelBuilder = PlateViewModel.newBuilder();
			CustomPlateInfo customInfo = plate.getCustomInfo();
			// Each button gets a new action object, and header, text and accent all pass through
			// createTextInfo, so absent ones become empty TextInfo objects, while absent buttons
			// stay null.
			plateViewModelBuilder
					.type(plate.getType().name())
					.theme(customInfo.getTheme())
					.imageUrl(customInfo.getImageUrl())
					.avatar(customInfo.getAvatar())
					.backgroundImage(customInfo.getBackgroundImage())
					.backgroundColor(resolveBackgroundColor(context, customInfo.getBackgroundColor(), customInfo.getTheme()))
					.primaryButton(createPrimaryButton(context, customInfo.getPrimaryButton(), new AgreeAction(), customInfo.getTheme()))
					.secondaryButton(createSecondaryButton(context, customInfo.getSecondaryButton(), new CancelAction(), customInfo.getTheme()))
					.header(createTextInfo(context, customInfo.getHeader(), customInfo.getTheme()))
					.text(createTextInfo(context, customInfo.getText(), customInfo.getTheme()))
					.textAccent(createTextInfo(context, customInfo.getTextAccent(), customInfo.getTheme()));
			// The close button is added only when the custom info asks for it; otherwise
			// getCloseButton returns null.
			if (customInfo.isVisibleCloseButton()) {
				plateViewModelBuilder.closeButton(createCloseButton(context, new CloseAction(), customInfo.getTheme()));
			}
			return plateViewModelBuilder.build();
		}
	}

	/**
	 * Maps older built-in plates: the button titles come from Plate texts, the body text from
	 * buildText, and colors always from the Auto theme defaults.
	 */
	public static class LegacyPlateMapper extends ViewModelMapper {

		@Override
		public PlatePresenter.PlateViewModel buildViewModel(Plate plate, Context context) {
			// Only the titles are set on these styled buttons, so their fill colors come from the
			// theme resolvers in createTextButton.
			CustomPlateInfo.StyledButton primaryButton = new CustomPlateInfo.StyledButton();
			primaryButton.setTitle(plate.getShortText(context));
			CustomPlateInfo.StyledButton secondaryButton = new CustomPlateInfo.StyledButton();
			secondaryButton.setTitle(plate.getDescriptionText(context));
			return buildPlateViewModel(plate, context, primaryButton, secondaryButton);
		}

		public PlatePresenter.PlateViewModel buildPlateViewModel(Plate plate, Context context, CustomPlateInfo.StyledButton primaryStyledButton, CustomPlateInfo.StyledButton secondaryStyledButton) {
			PlateViewModel.Builder plateViewModelBuilder = PlateViewModel.newBuilder();
			// The theme is fixed to Auto for all legacy plates, so every color here comes from the
			// light/dark resource pairs.
			CustomPlateInfo.PlateTheme theme = CustomPlateInfo.PlateTheme.Auto;
			CustomPlateInfo.TextInfo textInfo = new CustomPlateInfo.TextInfo();
			textInfo.setText(buildText(plate, context));
			// The background is resolved with a null string, so it always uses the theme default;
			// the close button is always present, unlike in the custom mapper.
			plateViewModelBuilder
					.type(plate.getType().name())
					.text(createTextInfo(context, textInfo, theme))
					.image(context.getResources().getDrawable(plate.getIconRes()))
					.imageUrl(plate.getImageUrl())
					.backgroundColor(resolveBackgroundColor(context, null, theme))
					.avatar(plate.getSubtitle())
					.primaryButton(createPrimaryButton(context, primaryStyledButton, new AgreeAction(), theme))
					.secondaryButton(createSecondaryButton(context, secondaryStyledButton, new CancelAction(), theme))
					.closeButton(createCloseButton(context, new CloseAction(), theme));
			return plateViewModelBuilder.build();
		}

		/**
		 * Override point for the body text; the default uses the plate's own second title.
		 */
		protected String buildText(Plate plate, Context context) {
			return plate.getTitle2(context);
		}
	}

	/**
	 * Legacy plate asking the user to rate the app; it changes the primary title and the body text
	 * but keeps the rest of the legacy layout.
	 */
	public static class RateAppPlateMapper extends LegacyPlateMapper {

		@Override
		public PlatePresenter.PlateViewModel buildViewModel(Plate plate, Context context) {
			CustomPlateInfo.StyledButton primaryButton = new CustomPlateInfo.StyledButton();
			// The primary title comes from the plate's title resource rather than its short text.
			primaryButton.setTitle(context.getString(plate.getTitleRes()));
			CustomPlateInfo.StyledButton secondaryButton = new CustomPlateInfo.StyledButton();
			secondaryButton.setTitle(plate.getDescriptionText(context));
			return buildPlateViewModel(plate, context, primaryButton, secondaryButton);
		}

		@Override
		protected String buildText(Plate plate, Context context) {
			// The subtitle resource is a format string whose single argument is the mail app
			// label.
			String mailLabel = context.getString(R.string.app_label_mail);
			return context.getString(plate.getSubtitleRes(), mailLabel);
		}
	}

	/**
	 * Mapper that produces no view model; any caller of buildViewModel must handle the null
	 * result.
	 */
	public static class Stub extends ViewModelMapper {

		@Override
		public PlatePresenter.PlateViewModel buildViewModel(Plate plate, Context context) {
			return null;
		}
	}
}
