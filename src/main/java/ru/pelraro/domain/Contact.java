/*
 * Contact entity stored by ORMLite in the contact table and also exposed through a content
 * provider, whose URI, MIME types and column projection map are declared here. Besides plain
 * fields it derives three values lazily and caches them: a display name picked from name, last
 * name, nick and email, and two divider-delimited search word strings built from the email and
 * from the display name, each word paired with its Retranslator transliteration. Labels and
 * birthday are kept as delimited strings and parsed back on read, and the nested Builder writes
 * them in the same formats. Phones and socials are eager foreign collections loaded with the row.
 */
package ru.pelraro.domain;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.pelraro.data.cache.Copyable;
import ru.pelraro.data.dao.OrmLiteContactDao;
import ru.pelraro.data.entities.Identifier;
import ru.pelraro.data.provider.ContactsProvider;
import ru.pelraro.utils.ParseUtils;
import ru.pelraro.utils.Retranslator;

/**
 * Implementing MediaStore.MediaColumns brings in the _ID and DATA column constants used below for
 * the id and avatar columns. Email together with account forms the unique combination of a row.
 */
@DatabaseTable(tableName = Contact.TABLE_NAME, daoClass = OrmLiteContactDao.class)
public class Contact implements Identifier<Long>, MediaStore.MediaColumns, Comparable<Contact>, Serializable, Copyable<Contact> {

    /**
     * Maps each column name a provider query may ask for to itself, and is filled in the static
     * block. The avatar DATA column and the two foreign collections are not in it.
     */
    public static final Map<String, String> PROJECTION_MAP = new HashMap<>();

    public static final String TABLE_NAME = "contact";

    /**
     * Separates day, month and optional year in the stored birthday, e.g. 5%3%1990, or 5%3 without
     * a year.
     */
    public static final String BIRTHDAY_DELIMITER = "%";
    public static final String COL_NAME_ACCOUNT = "account";
    public static final String COL_NAME_ADDRESS = "address";
    public static final String COL_NAME_BIRTHDAY = "birthday";
    public static final String COL_NAME_BOSS = "boss";
    public static final String COL_NAME_COMMENT = "comment";
    public static final String COL_NAME_COMPANY = "company";
    public static final String COL_NAME_EMAIL = "email";
    public static final String COL_NAME_EMAIL_WORDS = "email_words";
    public static final String COL_NAME_GENDER = "gender";
    public static final String COL_NAME_JOB_TITLE = "job_title";
    public static final String COL_NAME_LABELS = "labels";
    public static final String COL_NAME_LAST_NAME = "lastname";
    public static final String COL_NAME_NAME = "name";
    public static final String COL_NAME_NAME_WORDS = "name_words";
    public static final String COL_NAME_NICK = "display_name";
    public static final String COL_NAME_PHONE = "phone";
    public static final String COL_NAME_PRIORITY = "priority";
    public static final String COL_NAME_SERVER_ID = "server_id";
    public static final String COL_NAME_SOCIALS = "socials";
    /**
     * Joins labels into the single labels column, e.g. work and vip become work;%;vip;
     * getSplittedLabels splits on the same string.
     */
    public static final String LABEL_DELIMITER = ";%;";
    public static final String PRIORITY_INDEX = "priority_index";

    /**
     * Bounds every word in the email and name search strings on both sides; the first word gets a
     * leading divider too.
     */
    public static final String WORDS_DIVIDER = "*";
    private static final long serialVersionUID = -3622413584336898623L;
    private static Pattern namePattern;
    private static Pattern localPartPattern;

    /**
     * Provider URI and MIME types are built from the authority ContactsProvider reports when this
     * class is initialised.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + ContactsProvider.Companion.getAuthority());

    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd."
            + ContactsProvider.Companion.getAuthority() + ".contact";

    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd."
            + ContactsProvider.Companion.getAuthority() + ".contact";

    static {
        PROJECTION_MAP.put(COL_NAME_PRIORITY, COL_NAME_PRIORITY);
        PROJECTION_MAP.put(COL_NAME_ACCOUNT, COL_NAME_ACCOUNT);
        PROJECTION_MAP.put(COL_NAME_NICK, COL_NAME_NICK);
        PROJECTION_MAP.put(COL_NAME_NAME, COL_NAME_NAME);
        PROJECTION_MAP.put(COL_NAME_LAST_NAME, COL_NAME_LAST_NAME);
        PROJECTION_MAP.put(COL_NAME_NAME_WORDS, COL_NAME_NAME_WORDS);
        PROJECTION_MAP.put(COL_NAME_EMAIL, COL_NAME_EMAIL);
        PROJECTION_MAP.put(COL_NAME_EMAIL_WORDS, COL_NAME_EMAIL_WORDS);
        PROJECTION_MAP.put(_ID, _ID);
        PROJECTION_MAP.put(COL_NAME_ADDRESS, COL_NAME_ADDRESS);
        PROJECTION_MAP.put(COL_NAME_COMMENT, COL_NAME_COMMENT);
        PROJECTION_MAP.put(COL_NAME_BIRTHDAY, COL_NAME_BIRTHDAY);
        PROJECTION_MAP.put(COL_NAME_COMPANY, COL_NAME_COMPANY);
        PROJECTION_MAP.put(COL_NAME_JOB_TITLE, COL_NAME_JOB_TITLE);
        PROJECTION_MAP.put(COL_NAME_GENDER, COL_NAME_GENDER);
        PROJECTION_MAP.put(COL_NAME_BOSS, COL_NAME_BOSS);
        PROJECTION_MAP.put(COL_NAME_LABELS, COL_NAME_LABELS);
        PROJECTION_MAP.put(COL_NAME_SERVER_ID, COL_NAME_SERVER_ID);

        // namePattern splits on '@', any whitespace, comma, semicolon, hyphen, period or double
        // quote. localPartPattern's greedy group takes everything before the last '@', so a@b@c
        // yields a@b.
        namePattern = Pattern.compile("@|\\s|,|;|-|\\.|\"");
        localPartPattern = Pattern.compile("^(.+)@.*");
    }

    /**
     * Generated by the database on insert; the copy constructor leaves it unset, so a copy carries
     * no id.
     */
    @DatabaseField(generatedId = true, columnName = _ID)
    private long mId;

    /**
     * Unique only together with mAccount, so the same email may appear once per account.
     */
    @DatabaseField(columnName = COL_NAME_EMAIL, uniqueCombo = true)
    private String mEmail;

    /**
     * Cached email search words; null means not built yet, and getEmailWords fills it on first
     * use.
     */
    @DatabaseField(columnName = COL_NAME_EMAIL_WORDS)
    private String mEmailWords;

    @DatabaseField(columnName = COL_NAME_NAME)
    private String mName;

    @DatabaseField(columnName = COL_NAME_LAST_NAME)
    private String mLastName;

    /**
     * Cached display-name search words, filled lazily by getNameWords.
     */
    @DatabaseField(columnName = COL_NAME_NAME_WORDS)
    private String mNameWords;

    @DatabaseField(columnName = COL_NAME_NICK)
    private String mNick;

    @DatabaseField(columnName = COL_NAME_PRIORITY, indexName = PRIORITY_INDEX)
    private int mPriority;

    @DatabaseField(columnName = DATA)
    private String mAvatarUri;

    @DatabaseField(columnName = COL_NAME_ACCOUNT, uniqueCombo = true)
    private String mAccount;

    @DatabaseField(columnName = COL_NAME_GENDER)
    private String mGender;

    @DatabaseField(columnName = COL_NAME_COMPANY)
    private String mCompany;

    @DatabaseField(columnName = COL_NAME_JOB_TITLE)
    private String mJobTitle;

    @DatabaseField(columnName = COL_NAME_BOSS)
    private String mBoss;

    @DatabaseField(columnName = COL_NAME_ADDRESS)
    private String mAddress;

    @DatabaseField(columnName = COL_NAME_COMMENT)
    private String mComment;

    @DatabaseField(columnName = COL_NAME_BIRTHDAY)
    private String mBirthday;

    @DatabaseField(columnName = COL_NAME_LABELS)
    private String mLabels;

    @DatabaseField(columnName = COL_NAME_SERVER_ID)
    private String mServerId;

    /**
     * Eager foreign collections are loaded together with the contact. mPhones starts as an empty
     * list so a new contact has a non-null phone collection, while mSocials stays null until set
     * or loaded.
     */
    @ForeignCollectionField(columnName = COL_NAME_SOCIALS, eager = true)
    private Collection<Social> mSocials;

    @ForeignCollectionField(columnName = COL_NAME_PHONE, eager = true)
    private Collection<Phone> mPhones = new ArrayList<>();

    /**
     * This field and the three below have no column and are not stored in the table: a cached or
     * explicitly set display name, the parsed label list, connection data and a selection flag.
     */
    private String mDisplayName;

    private List<String> mSplittedLabels = null;

    private String mConnectData;

    private boolean mSelected;

    public Contact() {
    }

    /**
     * Builds a new, not yet stored contact from field values, as Builder does. A non-null label
     * list is joined with LABEL_DELIMITER into mLabels and also kept as the parsed list; a null
     * list leaves both null.
     */
    public Contact(String email, String name, String lastName, String nick, int priority, String account,
                   String gender, String company, String jobTitle, String boss, String address, String comment,
                   String birthday, List<String> splittedLabels, String serverId) {
        mEmail = email;
        mName = name;
        mLastName = lastName;
        mNick = nick;
        mPriority = priority;
        mAccount = account;
        mGender = gender;
        mCompany = company;
        mJobTitle = jobTitle;
        mBoss = boss;
        mAddress = address;
        mComment = comment;
        mBirthday = birthday;
        if (splittedLabels != null) {
            mLabels = TextUtils.join(LABEL_DELIMITER, splittedLabels);
        }
        mSplittedLabels = splittedLabels;
        // Word caches start empty so they are built on demand from the values set here.
        mNameWords = null;
        mEmailWords = null;
        mServerId = serverId;
    }

    /**
     * Rebuilds a contact from stored column values, including the id, the precomputed word strings
     * and the raw labels string. The parsed label list stays null and is split from mLabels on the
     * first getSplittedLabels call.
     */
    public Contact(long id, String email, String emailWords, String name, String lastName, String nameWords,
                   String nick, int priority, String avatar, String account, String gender, String company,
                   String jobTitle, String boss, String address, String comment, String birthday,
                   String labels, String serverId) {
        super();
        mId = id;
        mEmail = email;
        mEmailWords = emailWords;
        mName = name;
        mLastName = lastName;
        mNameWords = nameWords;
        mNick = nick;
        mPriority = priority;
        mAvatarUri = avatar;
        mAccount = account;
        mGender = gender;
        mCompany = company;
        mJobTitle = jobTitle;
        mBoss = boss;
        mAddress = address;
        mComment = comment;
        mBirthday = birthday;
        mLabels = labels;
        mServerId = serverId;
    }

    /**
     * Copies the user-visible fields of another contact. Id, avatar, word caches, display name,
     * connection data and selection are not copied, so the copy recomputes its derived strings and
     * has id zero. Socials and the parsed label list are shared by reference, while phones go into
     * this contact's own list holding the same Phone objects.
     */
    public Contact(Contact contact) {
        super();
        mEmail = contact.mEmail;
        mName = contact.mName;
        mLastName = contact.mLastName;
        mNick = contact.mNick;
        mPriority = contact.mPriority;
        mAccount = contact.mAccount;
        mGender = contact.mGender;
        mCompany = contact.mCompany;
        mJobTitle = contact.mJobTitle;
        mBoss = contact.mBoss;
        mAddress = contact.mAddress;
        mComment = contact.mComment;
        mBirthday = contact.mBirthday;
        mLabels = contact.mLabels;
        mSplittedLabels = contact.mSplittedLabels;
        mSocials = contact.mSocials;
        mPhones.addAll(contact.getPhones());
        mServerId = contact.mServerId;
    }

    /**
     * Picks the first available of last name plus name, name, last name, nick, email, treating
     * null and empty as absent; if all are absent the result is an empty string, never null.
     * Example: name Ivan, last name Petrov gives Petrov Ivan; only nick and email set gives the
     * nick.
     */
    public static String getDisplayName(String email, String name, String lastName, String nickName) {
        String contactName;
        if (name != null && !name.equals("") && lastName != null && !lastName.equals("")) {
            contactName = lastName + " " + name;
        } else if (name != null && !name.equals("")) {
            contactName = name;
        } else if (lastName != null && !lastName.equals("")) {
            contactName = lastName;
        } else if (nickName != null && !nickName.equals("")) {
            contactName = nickName;
        } else {
            contactName = email;
        }
        return contactName != null ? contactName : "";
    }

    public static String getEmailWords(String email) {
        String lowercaseEmail = email.toLowerCase();
        final Matcher m = localPartPattern.matcher(lowercaseEmail);
        if (m.find()) {
            String localPart = m.group(1);
            String[] nameParts = namePattern.split(localPart);
            return buildSearchWords(localPart, nameParts, lowercaseEmail);
        } else {
            return "";
        }
    }

    /**
     * Appends, each followed by WORDS_DIVIDER, the whole local part and its transliteration, then
     * each part and its transliteration, then the full string and its lowercased transliteration.
     */
    private static String buildSearchWords(String localPart, String[] nameParts, String lowercasedEmail) {
        StringBuilder sb = new StringBuilder();
        sb.append(WORDS_DIVIDER);
        // A local part without separators splits into just itself, so the whole local part is
        // added only when splitting produced more than one part; the name path passes a null local
        // part to skip this pair entirely.
        if (nameParts.length > 1 && localPart != null) {
            sb.append(localPart + WORDS_DIVIDER);
            sb.append(Retranslator.getInstance().transliterate(localPart) + WORDS_DIVIDER);
        }
        for (String namePart : nameParts) {
            sb.append(namePart + WORDS_DIVIDER);
            sb.append(Retranslator.getInstance().transliterate(namePart) + WORDS_DIVIDER);

        }
        // Lowercasing here matters for the name path, whose caller passes the display name as
        // typed; on the email path the string is already lowercase.
        sb.append(lowercasedEmail.toLowerCase() + WORDS_DIVIDER);
        sb.append(Retranslator.getInstance().transliterate(lowercasedEmail).toLowerCase() + WORDS_DIVIDER);
        return sb.toString();
    }

    /**
     * Name words leave out the whole-local-part pair because the local part passed is null.
     */
    private static String buildNameWords(String[] nameParts, String emailName) {
        return buildSearchWords(null, nameParts, emailName);
    }

    /**
     * Splits the lowercased name on the same separators. Example: Petrov Ivan gives
     * *petrov*T*ivan*T*petrov ivan*T*. A null name throws, but the instance getNameWords always
     * passes a non-null display name.
     */
    public static String getNameWords(String emailName) {
        String[] parts = namePattern.split(emailName.toLowerCase());
        return buildNameWords(parts, emailName);
    }

    /**
     * Day and month are range-checked separately, so a pair such as 31 and 2 passes.
     */
    private static boolean isValidDay(int day) {
        return 1 <= day && day <= 31;
    }

    private static boolean isValidMonth(int month) {
        return 1 <= month && month <= 12;
    }

    /**
     * Compares the id, priority, selection flag and every string field including the cached
     * display name, connection data and parsed label list; phones, socials and the word caches are
     * left out.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Contact contact = (Contact) o;
        return mId == contact.mId &&
                mPriority == contact.mPriority &&
                mSelected == contact.mSelected &&
                Objects.equals(mEmail, contact.mEmail) &&
                Objects.equals(mName, contact.mName) &&
                Objects.equals(mLastName, contact.mLastName) &&
                Objects.equals(mNick, contact.mNick) &&
                Objects.equals(mAvatarUri, contact.mAvatarUri) &&
                Objects.equals(mAccount, contact.mAccount) &&
                Objects.equals(mGender, contact.mGender) &&
                Objects.equals(mCompany, contact.mCompany) &&
                Objects.equals(mJobTitle, contact.mJobTitle) &&
                Objects.equals(mBoss, contact.mBoss) &&
                Objects.equals(mAddress, contact.mAddress) &&
                Objects.equals(mComment, contact.mComment) &&
                Objects.equals(mBirthday, contact.mBirthday) &&
                Objects.equals(mLabels, contact.mLabels) &&
                Objects.equals(mServerId, contact.mServerId) &&
                Objects.equals(mSplittedLabels, contact.mSplittedLabels) &&
                Objects.equals(mDisplayName, contact.mDisplayName) &&
                Objects.equals(mConnectData, contact.mConnectData);
    }

    public String getAccount() {
        return mAccount;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getAvatarUri() {
        return mAvatarUri;
    }

    public String getBirthdayString() {
        return mBirthday;
    }

    /**
     * Parses mBirthday written as day%month or day%month%year. Null, empty, a token count other
     * than two or three, a day outside 1..31 or a month outside 1..12 give null. When
     * parseIntOrDefault returns -1 for the third token, the year is dropped, so 5%3%x gives day 5,
     * month 3 with no year.
     */
    @Nullable
    public Birthday getBirthday() {
        if (mBirthday == null) {
            return null;
        }
        String[] tokens = TextUtils.split(mBirthday, BIRTHDAY_DELIMITER);
        if (tokens.length != 2 && tokens.length != 3) {
            return null;
        }
        int day = ParseUtils.parseIntOrDefault(tokens[0], -1);
        int month = ParseUtils.parseIntOrDefault(tokens[1], -1);
        if (!isValidDay(day) || !isValidMonth(month)) {
            return null;
        }
        if (tokens.length == 3) {
            int year = ParseUtils.parseIntOrDefault(tokens[2], -1);
            if (year != -1) {
                return new Birthday(day, month, year);
            }
        }
        return new Birthday(day, month);
    }

    public String getBoss() {
        return mBoss;
    }

    public String getComment() {
        return mComment;
    }

    public String getCompany() {
        return mCompany;
    }

    public String getConnectData() {
        return mConnectData;
    }

    /**
     * Cached after first use; the email, name and nick setters do not clear it, so call
     * setDisplayName(null) after changing them to have it recomputed. The result is never null.
     */
    public String getDisplayName() {
        if (mDisplayName == null) {
            mDisplayName = getDisplayName(mEmail, mName, mLastName, mNick);
        }
        return mDisplayName;
    }

    public String getEmail() {
        return mEmail;
    }

    /**
     * Cached like the display name and not reset by setEmail; mEmail must be non-null on the first
     * call.
     */
    public String getEmailWords() {
        if (mEmailWords == null) {
            mEmailWords = getEmailWords(mEmail);
        }
        return mEmailWords;
    }

    public String getGender() {
        return mGender;
    }

    @Override
    public Long getId() {
        return mId;
    }

    public String getJobTitle() {
        return mJobTitle;
    }

    @Nullable
    public String getLabelsString() {
        return mLabels;
    }

    /**
     * Returns null when no labels are stored; otherwise splits mLabels once and caches the
     * fixed-size list from Arrays.asList. An empty labels string gives an empty list.
     */
    @Nullable
    public List<String> getSplittedLabels() {
        if (mLabels == null) {
            return null;
        }
        if (mSplittedLabels == null) {
            mSplittedLabels = Arrays.asList(TextUtils.split(mLabels, LABEL_DELIMITER));
        }
        return mSplittedLabels;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getName() {
        return mName;
    }

    /**
     * Built from getDisplayName(), so it reflects the display name at the first call and stays
     * cached afterwards.
     */
    public String getNameWords() {
        if (mNameWords == null) {
            mNameWords = getNameWords(getDisplayName());
        }
        return mNameWords;
    }

    public String getNick() {
        return mNick;
    }

    public Collection<Phone> getPhones() {
        return mPhones;
    }

    public int getPriority() {
        return mPriority;
    }

    public String getServerId() {
        return mServerId;
    }

    public Collection<Social> getSocials() {
        return mSocials;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setAccount(String account) {
        mAccount = account;
    }

    public void setAvatarUri(String avatarUri) {
        mAvatarUri = avatarUri;
    }

    public void setConnectData(String connectData) {
        mConnectData = connectData;
    }

    public void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    @Override
    public void setId(Long id) {
        mId = id;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setNick(String nick) {
        mNick = nick;
    }

    /**
     * The copy constructor adds from this collection, so copying a contact whose phones were set
     * to null would throw.
     */
    public void setPhones(Collection<Phone> phones) {
        mPhones = phones;
    }

    public void setPriority(int priority) {
        mPriority = priority;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    public void setSocials(Collection<Social> socials) {
        mSocials = socials;
    }

    @SuppressLint("FieldGetter")
    @Override
    public String toString() {
        return getDisplayName() + "<" + getEmail() + ">";
    }

    /**
     * Orders by email alone, case-sensitively; both emails must be non-null.
     */
    @Override
    public int compareTo(Contact contact) {
        return mEmail.compareTo(contact.getEmail());
    }

    /**
     * Returns a new unsaved contact through the copy constructor, with the fields it leaves out
     * described there.
     */
    @Override
    public Contact copy() {
        return new Contact(this);
    }

    /**
     * Collects values for the field constructor; only the email is required. Display name and
     * connection data, which that constructor does not take, are set on the result afterwards.
     */
    public static class Builder {

        private final String email;
        private String name;
        private String lastName;
        private String displayName;
        private String nick;
        private int priority;
        private String account;
        private String gender;
        private String company;
        private String jobTitle;
        private String boss;
        private String address;
        private String comment;
        private String birthday;
        private String connectData;
        private String serverId;
        private List<String> splittedLabels = null;

        public Builder(@NonNull String email) {
            this.email = email;
        }

        /**
         * Each build creates a new contact but passes the same label list instance, which that
         * contact keeps as its parsed list.
         */
        public Contact build() {
            Contact contact = new Contact(
                    email, name, lastName, nick, priority, account, gender, company,
                    jobTitle, boss, address, comment, birthday, splittedLabels, serverId);
            contact.setDisplayName(displayName);
            contact.setConnectData(connectData);
            return contact;
        }

        public Builder account(String account) {
            this.account = account;
            return this;
        }

        public Builder address(String address) {
            this.address = address;
            return this;
        }

        /**
         * Writes the birthday in the format getBirthday reads: birthday(7, 11, 0) stores 7%11 and
         * birthday(7, 11, 1990) stores 7%11%1990. A day or month out of range leaves any earlier
         * value unchanged, and a year of zero or less is omitted.
         */
        public Builder birthday(int day, int month, int year) {
            if (isValidDay(day) && isValidMonth(month)) {
                StringBuilder builder = new StringBuilder();
                builder.append(day);
                builder.append(BIRTHDAY_DELIMITER);
                builder.append(month);
                if (year > 0) {
                    builder.append(BIRTHDAY_DELIMITER);
                    builder.append(year);
                }
                this.birthday = builder.toString();
            }
            return this;
        }

        public Builder boss(String boss) {
            this.boss = boss;
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder company(String company) {
            this.company = company;
            return this;
        }

        public Builder connectData(String connectData) {
            this.connectData = connectData;
            return this;
        }

        public Builder displayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public Builder gender(String gender) {
            this.gender = gender;
            return this;
        }

        public Builder jobTitle(String jobTitle) {
            this.jobTitle = jobTitle;
            return this;
        }

        public Builder splittedLabels(List<String> splittedLabels) {
            this.splittedLabels = splittedLabels;
            return this;
        }

        public Builder lastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder nick(String nick) {
            this.nick = nick;
            return this;
        }

        public Builder priority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder serverId(String serverId) {
            this.serverId = serverId;
            return this;
        }
    }
}
