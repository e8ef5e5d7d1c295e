/*
 * Serializable content holder for a custom plate: texts, two styled buttons, an optional close
 * button, theme, image, background, avatar and analytics id, plus nested types for button
 * payloads. A button carries a payload that may hold intent parts, a link or a named action. Every
 * field is set through setters with no validation. Getters return the stored values unchanged,
 * except getLocation and the derived isVisibleCloseButton.
 */
package ru.pelraro.logic.plates;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Map;

import ru.pelraro.ui.presentation.Plate;

public class CustomPlateInfo implements Serializable {

    /**
     * A fixed serial version lets stored or passed instances still deserialize after compatible
     * changes; changing it makes objects serialized earlier unreadable.
     */
    private static final long serialVersionUID = 6558381405624196947L;
    /**
     * CustomPlate uses this as the preferred analytics suffix, with mType as the fallback.
     */
    private String mAnalyticsId;
    /**
     * Its presence alone decides whether the close button is visible; it is a plain Button with no
     * title or colour.
     */
    private Button mCloseButton;
    private TextInfo mHeader;
    /**
     * The primary and secondary buttons carry a title and a fill colour on top of the payload.
     */
    private StyledButton mPrimaryButton;
    private StyledButton mSecondaryButton;
    private TextInfo mText;
    private TextInfo mTextAccent;
    /**
     * Free-form type string, also used as an analytics label suffix by CustomPlate.
     */
    private String mType;
    private PlateTheme mTheme;
    private String mImageUrl;
    /**
     * Colours, image URLs and the avatar are kept as raw strings; nothing here parses or checks
     * them.
     */
    private String mBackgroundColor;
    private String mBackgroundImage;
    private String mAvatar;
    private Plate.Location mLocation;

    public String getAnalyticsId() {
        return mAnalyticsId;
    }

    @Nullable
    public Button getCloseButton() {
        return mCloseButton;
    }

    @Nullable
    public TextInfo getHeader() {
        return mHeader;
    }

    @Nullable
    public StyledButton getPrimaryButton() {
        return mPrimaryButton;
    }

    @Nullable
    public StyledButton getSecondaryButton() {
        return mSecondaryButton;
    }

    @Nullable
    public TextInfo getText() {
        return mText;
    }

    @Nullable
    public TextInfo getTextAccent() {
        return mTextAccent;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public PlateTheme getTheme() {
        return mTheme;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getBackgroundColor() {
        return mBackgroundColor;
    }

    public String getBackgroundImage() {
        return mBackgroundImage;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public boolean isVisibleCloseButton() {
        // Derived, not stored: true exactly when a close button object has been set, even one with
        // no payload.
        return mCloseButton != null;
    }

    @Override
    public String toString() {
        // Lists only some fields, so two instances with the same output may still differ in
        // header, theme or colours.
        return "CustomPlateInfo{" +
                "mPrimaryButton=" + mPrimaryButton +
                ", mText=" + mText +
                ", mImageUrl='" + mImageUrl + '\'' +
                ", mType='" + mType + '\'' +
                ", mAnalyticsId='" + mAnalyticsId + '\'' +
                '}';
    }

    public Plate.Location getLocation() {
        // always the message list header, whatever location was set
        return Plate.Location.MESSAGE_LIST_HEADER;
    }

    public void setAnalyticsId(String analyticsId) {
        this.mAnalyticsId = analyticsId;
    }

    public void setCloseButton(Button closeButton) {
        this.mCloseButton = closeButton;
    }

    public void setHeader(TextInfo header) {
        this.mHeader = header;
    }

    public void setLocation(Plate.Location location) {
        this.mLocation = location;
    }

    public void setPrimaryButton(StyledButton primaryButton) {
        this.mPrimaryButton = primaryButton;
    }

    public void setSecondaryButton(StyledButton mSecondaryButton) {
        this.mSecondaryButton = mSecondaryButton;
    }

    public void setText(TextInfo text) {
        this.mText = text;
    }

    public void setTextAccent(TextInfo textAccent) {
        this.mTextAccent = textAccent;
    }

    public void setTheme(PlateTheme theme) {
        this.mTheme = theme;
    }

    public void setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.mBackgroundColor = backgroundColor;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.mBackgroundImage = backgroundImage;
    }

    public void setAvatar(String avatar) {
        this.mAvatar = avatar;
    }

    /**
     * Theme choice stored with the plate content; this class attaches no behaviour to the values.
     */
    public enum PlateTheme {
        Auto,
        Light,
        Dark
    }

    /**
     * Target of a button tap, bundling three nullable alternatives (intent parts, a web link and a
     * named action); nothing here checks that only one of them is set.
     */
    public static class ButtonPayload implements Serializable {

        private static final long serialVersionUID = 337036562968499597L;
        @Nullable
        private IntentInfo mIntentInfo;
        @Nullable
        private Link mLink;
        @Nullable
        private CustomPlateButtonAction mAction;

        @Nullable
        public CustomPlateButtonAction getAction() {
            return mAction;
        }

        @Nullable
        public IntentInfo getIntentInfo() {
            return mIntentInfo;
        }

        @Nullable
        public Link getLink() {
            return mLink;
        }

        public void setAction(@Nullable CustomPlateButtonAction action) {
            this.mAction = action;
        }

        public void setIntentInfo(@Nullable IntentInfo intentInfo) {
            this.mIntentInfo = intentInfo;
        }

        public void setLink(@Nullable Link link) {
            this.mLink = link;
        }

        /**
         * Describes an intent as plain strings (action, category, component package and class,
         * type, URI) plus string-to-string extras; none of them is required here.
         */
        public static class IntentInfo implements Serializable {

            private static final long serialVersionUID = -456443248913506315L;
            private Map<String, String> mExtras;
            private String mAction;
            private String mCategory;
            private String mComponentClassName;
            private String mComponentPackage;
            private String mType;
            private String mUri;

            public String getAction() {
                return mAction;
            }

            public String getCategory() {
                return mCategory;
            }

            public String getComponentClassName() {
                return mComponentClassName;
            }

            public String getComponentPackage() {
                return mComponentPackage;
            }

            public Map<String, String> getExtras() {
                return mExtras;
            }

            public String getType() {
                return mType;
            }

            public String getUri() {
                return mUri;
            }

            public void setAction(String action) {
                this.mAction = action;
            }

            public void setCategory(String category) {
                this.mCategory = category;
            }

            public void setComponentClassName(String componentClassName) {
                this.mComponentClassName = componentClassName;
            }

            public void setComponentPackage(String componentPackage) {
                this.mComponentPackage = componentPackage;
            }

            public void setExtras(Map<String, String> extras) {
                // Stores the caller's map itself, not a copy, so later changes to that map show
                // through.
                this.mExtras = extras;
            }

            public void setType(String type) {
                this.mType = type;
            }

            public void setUri(String uri) {
                this.mUri = uri;
            }

            @Override
            public String toString() {
                // Leaves out category, component and type, so this text is not a full description.
                return "IntentInfo{" +
                        "mAction='" + mAction + '\'' +
                        ", mUri='" + mUri + '\'' +
                        ", mExtras=" + mExtras +
                        '}';
            }
        }

        /**
         * Web link with a boxed flag that can be null, true or false, so readers must handle null
         * before unboxing.
         */
        public static class Link implements Serializable {

            private static final long serialVersionUID = -7110426209116202540L;
            private String mUrl;
            private Boolean mAppendGet;

            public Boolean getAppendGet() {
                return mAppendGet;
            }

            public String getUrl() {
                return mUrl;
            }

            public void setAppendGet(Boolean appendGet) {
                this.mAppendGet = appendGet;
            }

            public void setUrl(String url) {
                this.mUrl = url;
            }
        }

    }

    /**
     * Base button that only carries a tap payload; the field is protected so StyledButton shares
     * it.
     */
    public static class Button implements Serializable {

        /**
         * Each nested Serializable type keeps its own fixed serial version for the same reason as
         * the outer class.
         */
        private static final long serialVersionUID = 3073081815417302296L;
        protected ButtonPayload mPayload;

        @Nullable
        public ButtonPayload getPayload() {
            return mPayload;
        }

        public void setPayload(ButtonPayload payload) {
            this.mPayload = payload;
        }

    }

    /**
     * Button with a display title and a fill colour string; CustomPlate uses the primary title as
     * short text and the secondary title as description text.
     */
    public static class StyledButton extends Button {

        private static final long serialVersionUID = 3540609729742071291L;
        private String mTitle;
        private String mFillColor;

        public String getFillColor() {
            return mFillColor;
        }

        public String getTitle() {
            return mTitle;
        }

        public void setFillColor(String fillColor) {
            this.mFillColor = fillColor;
        }

        public void setTitle(String title) {
            this.mTitle = title;
        }
    }

    /**
     * Holds a text in two forms, plain and formatted; CustomPlate reads only the plain text for
     * its title.
     */
    public static class TextInfo implements Serializable {

        private static final long serialVersionUID = 2727003392961382579L;
        /**
         * The two forms are independent, so setting one never fills or clears the other.
         */
        private String mFormattedText;
        private String mText;

        public String getFormattedText() {
            return mFormattedText;
        }

        public String getText() {
            return mText;
        }

        public void setFormattedText(String formattedText) {
            this.mFormattedText = formattedText;
        }

        public void setText(String text) {
            this.mText = text;
        }

        @Override
        public String toString() {
            return "TextInfo{" +
                    "mText='" + mText + '\'' +
                    ", mFormattedText='" + mFormattedText + '\'' +
                    '}';
        }
    }
}
