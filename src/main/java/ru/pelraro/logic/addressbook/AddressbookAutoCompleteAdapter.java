/*
 * Supplies drop-down suggestions for an email-address autocomplete field. When the Filter runs,
 * performFiltering normalises the typed prefix. findSuggestions then collects matches type by type
 * from the app's contact provider and, when READ_CONTACTS is granted, from the system address
 * book. Excluded addresses are dropped, and the rest are ranked by groupOrder and
 * SuggestionsComparator, with an optional "email to myself" row put first. publishResults swaps
 * the shared dataSet, which getView binds to rows, loading contact avatars asynchronously while
 * keeping the fixed icon of the myself row.
 */
package ru.pelraro.logic.addressbook;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.transition.Transition;
import com.fly.app.mail.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.mapper.ContactMapper;
import ru.pelraro.domain.Contact;
import ru.pelraro.imageloader.BaseBitmapDownloadedCallback;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.systemaddressbook.SystemAddressBookManager;
import ru.pelraro.uikit.view.RecyclingImageView;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.Retranslator;
import ru.pelraro.utils.TranslitRuEn;

@LogConfig(logLevel = Level.D, logTag = "AddressbookAutoCompleteAdapter")
public class AddressbookAutoCompleteAdapter extends BaseAdapter implements Filterable, ExcludableEmailAdapter {
    private static final Log logger = Log.getLog(AddressbookAutoCompleteAdapter.class);

    /**
     * Shared by every filter run; it sorts each group by priority, highest first, then by email.
     */
    private static SuggestionsComparator comparator = new SuggestionsComparator();

    /**
     * Created lazily by getFilter and reused, so its lastPrefix carries over between runs.
     */
    private ArrayFilter filter;
    private LayoutInflater inflater;
    /**
     * Replaced wholesale in publishResults rather than mutated, so getView, getCount and getItem
     * always read the last published list; it starts empty.
     */
    private AddressBookDataSet dataSet = new AddressBookDataSet();
    private final Context context;
    /**
     * Shared live with the filter; the copy-on-write set lets entries change while a filter run
     * iterates it. addExcludedEmail and removeExcludedEmail both lower-case, so entries are stored
     * lower-case.
     */
    private Set<String> excludedEmails = new CopyOnWriteArraySet<>();
    /**
     * Read once at construction; it decides whether the myself row may appear and whether that row
     * shows the address.
     */
    private Configuration.EmailToMyselfSuggestionsConfig emailToMyselfConfig;

    /**
     * May be null; addEmailToMyself only uses it after it passes the address validator.
     */
    @Nullable
    private final String myEmail;
    private final String myselfLabel;

    /**
     * Ranking buckets applied in list order by performFiltering: a suggestion is taken with the
     * first set that holds its type. The first bucket merges email and name word-start matches so
     * they are sorted together by priority.
     */
    private static List<Set<SuggestionType>> groupOrder = new ArrayList<>();

    static {
        groupOrder.add(new HashSet<SuggestionType>(Arrays.asList(
                SuggestionType.EMAIL_WORD_START_WITH,
                SuggestionType.NAME_WORD_START_WITH
        ))
        );
        groupOrder.add(new HashSet<>(
                        Collections.singletonList(SuggestionType.EMAIL_WORD_CONTAIN)
                )
        );
        groupOrder.add(new HashSet<>(
                        Collections.singletonList(SuggestionType.NAME_WORD_CONTAIN)
                )
        );
        groupOrder.add(new HashSet<>(
                        Collections.singletonList(SuggestionType.EMAIL_CONTAIN)
                )
        );
        groupOrder.add(new HashSet<>(
                        Collections.singletonList(SuggestionType.NAME_CONTAIN)
                )
        );
    }

    /**
     * The inflater comes from the context passed in, while the stored context is the application
     * context, used for resources, provider queries, permission checks and avatar loading.
     */
    public AddressbookAutoCompleteAdapter(Context context, final @Nullable String myEmail) {
        logger.d("AddressbookAutoCompleteAdapter created");
        initInflater(context);
        this.context = context.getApplicationContext();
        this.myEmail = myEmail;
        this.emailToMyselfConfig = ConfigurationRepository.from(context).getConfiguration().getEmailToMyselfSuggestionsConfig();
        this.myselfLabel = this.context.getString(R.string.address_book_email_to_myself);
    }

    /**
     * Snapshots the collection into a read-only list so one filter run sees a fixed set of
     * exclusions even if the set changes meanwhile.
     */
    private static <T> List<T> copyToUnmodifiableList(Collection<T> excludedEmails) {
        List<T> result = new ArrayList<>();
        for (T t : excludedEmails) {
            result.add(t);
        }
        return Collections.unmodifiableList(result);
    }

    /**
     * True when the part before the first "@" contains the prefix or, failing that, its non-empty
     * transliteration. An address with no "@", or starting with "@", never matches. Example:
     * "ivan.petrov@host" with prefix "pet" matches through the local part "ivan.petrov".
     */
    private boolean matchesEmailLocalPart(String email, String prefix) {
        int adIndex = email.indexOf("@");
        if (adIndex > 0) {
            String localPart = email.substring(0, adIndex);
            if (localPart.contains(prefix)) {
                return true;
            } else {
                String translit = transliterate(prefix);
                return !TextUtils.isEmpty(translit) && localPart.contains(translit);
            }
        }
        return false;
    }

    /**
     * Checks one contact against one suggestion type using the contact's word data, where "*"
     * marks the start of a word. The START_WITH cases look for "*" followed by the text, and the
     * CONTAIN cases look for the bare text. Both the prefix and its transliteration are tried.
     */
    protected static boolean matchesContact(String prefix, String translit, Contact contactMatch, SuggestionType statusSuggestion) {
        switch (statusSuggestion) {
            case EMAIL_WORD_START_WITH:
                if (contactMatch.getEmailWords().contains("*" + prefix) || contactMatch.getEmailWords().contains("*" + translit)) {
                    return true;
                }
                break;
            case EMAIL_WORD_CONTAIN:
                if (contactMatch.getEmailWords().contains(prefix) || contactMatch.getEmailWords().contains(translit)) {
                    return true;
                }
                break;
            case NAME_WORD_START_WITH:
                if (contactMatch.getNameWords().contains("*" + prefix) || contactMatch.getNameWords().contains("*" + translit)) {
                    return true;
                }
                break;
            case NAME_WORD_CONTAIN:
                if (contactMatch.getNameWords().contains(prefix) || contactMatch.getNameWords().contains(translit)) {
                    return true;
                }
                break;
            case EMAIL_CONTAIN:
                if (contactMatch.getEmail().contains(prefix) || contactMatch.getEmail().contains(translit)) {
                    return true;
                }
                break;
            case NAME_CONTAIN:
                if (contactMatch.getDisplayName().contains(prefix) || contactMatch.getDisplayName().contains(translit)) {
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Used for the myself address: a raw substring test first, then the transliterated form if one
     * exists.
     */
    private boolean containsWithTranslit(@NonNull String what, @NonNull String find) {
        if (what.contains(find)) {
            return true;
        }
        String translit = transliterate(find);
        return !TextUtils.isEmpty(translit) && what.contains(translit);
    }

    /**
     * Fetches system contacts whose data matches any of the LIKE patterns in keys, capped by
     * limit, and tags each of them with the single given type.
     */
    private static List<ContactSuggestion> queryContacts(Context context, String[] keys, int limit, SuggestionType suggestion) {
        List<Contact> contacts = ContactMapper.INSTANCE.fromSystemContacts(SystemAddressBookManager.getContactsByData(context, keys, true, true, limit));
        List<ContactSuggestion> result = new ArrayList<>();

        for (Contact contact : contacts) {
            result.add(new ContactSuggestion(contact, suggestion));
        }

        return result;
    }

    @Override
    public void removeExcludedEmail(String email) {
        // Lower-cased to match how addExcludedEmail stores entries.
        email = email.toLowerCase();
        excludedEmails.remove(email);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A layout animation is only set when a new row is inflated, and only if the parent has
        // none yet.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.suggest_person, parent, false);
            setupLayoutAnimation(parent);
        }

        SuggestHolder holder = (SuggestHolder) convertView.getTag();

        // A freshly inflated row has no tag, so the holder is built once per row view and reused
        // when the view is recycled.
        if (holder == null) {
            holder = new SuggestHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.contact_name);
            holder.avatarView = (RecyclingImageView) convertView.findViewById(R.id.contact_avatar);
            holder.avatarView.recycle();
            holder.emailView = (TextView) convertView.findViewById(R.id.contact_email);
            holder.dividerView = convertView.findViewById(com.vk.search.R.id.divider);
        }

        convertView.setTag(holder);

        // Reads the published dataSet, so position must be below getCount().
        Suggestion suggestion = dataSet.suggestions.get(position);

        if (suggestion instanceof ContactSuggestion) {
            bindContactSuggestion((ContactSuggestion) suggestion, holder);
        } else if (suggestion instanceof EmailToMyselfSuggestion) {
            bindEmailToMyselfSuggestion((EmailToMyselfSuggestion) suggestion, holder);
        }

        // Records the prefix that produced the data now shown in this row.
        holder.prefixTag = dataSet.prefix;

        logger.d("avatarLoader position = " + position);
        logger.d("avatarLoader convertView = " + convertView);
        logger.d("avatarLoader holder.emailView = " + holder.emailView);
        logger.d("avatarLoader holder.prefix = " + holder.prefixTag);

        return convertView;
    }

    @Override
    public ArrayFilter getFilter() {
        // One filter per adapter; it receives the live excludedEmails set, not a copy.
        if (filter == null) {
            filter = new ArrayFilter(excludedEmails);
        }
        return filter;
    }

    /**
     * Tries TranslitRuEn first and falls back to Retranslator when that gives an empty string;
     * both may be empty, which callers check.
     */
    private String transliterate(String prefix) {
        String translit = TranslitRuEn.getInstance().transliterate(prefix);
        String retranslit = Retranslator.getInstance().transliterate(prefix);
        return TextUtils.isEmpty(translit) ? retranslit : translit;
    }

    /**
     * Queries the app's contact provider with the where clause and arguments of one type. The row
     * limit is appended to the sort order, giving "priority DESC LIMIT 20" when called from
     * findSuggestions. Each row becomes a ContactSuggestion added straight into the caller's set;
     * ems only feeds the debug log.
     */
    protected void queryContactsByType(SuggestionType suggestion, String prefix, int limit, Set<Suggestion> current) {

        Cursor cursor = context.getContentResolver().query(Contact.CONTENT_URI, null, suggestion.getWhere(), suggestion.getArgs(prefix)
                , "priority DESC LIMIT " + limit);
        List<ContactSuggestion> ems = new ArrayList<>();

        try {
            int emailIndex = cursor.getColumnIndex("email");
            int nameIndex = cursor.getColumnIndex("name");
            int lastNameIndex = cursor.getColumnIndex("lastname");
            int displayNameIndex = cursor.getColumnIndex("display_name");
            int priorityIndex = cursor.getColumnIndex("priority");

            for (cursor.moveToFirst(); ! cursor.isAfterLast(); cursor.moveToNext()) {
                String email = cursor.getString(emailIndex);
                String name = cursor.getString(nameIndex);
                String lastName = cursor.getString(lastNameIndex);
                String displayName = cursor.getString(displayNameIndex);
                int priority = cursor.getInt(priorityIndex);

                // Builds the shown name from the email, name, last name and stored display name
                // columns.
                displayName = Contact.getDisplayName(email, name, lastName, displayName);
                ContactSuggestion suggest = new ContactSuggestion(email, displayName, priority, suggestion);
                current.add(suggest);
                ems.add(suggest);

            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        logger.d("TYPE=" + suggestion + " count = " + ems.size() + " prefix=" + prefix);
        for (ContactSuggestion s : ems) {
            logger.d(s.toString());
        }
    }

    private void initInflater(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private void setupLayoutAnimation(ViewGroup parent) {
        if (needsLayoutAnimation(parent)) {
            parent.setLayoutAnimation(loadLayoutAnimation(parent.getContext()));
        }
    }

    /**
     * Keeps any animation the parent already has.
     */
    private boolean needsLayoutAnimation(ViewGroup parent) {
        return parent.getLayoutAnimation() == null;
    }

    private LayoutAnimationController loadLayoutAnimation(Context context){
        return AnimationUtils.loadLayoutAnimation(context, R.anim.vertical_slide_in_layout_anim);
    }

    /**
     * Clearing the avatar tag lets the bitmap callback apply the loaded image. A row last used for
     * the myself row would otherwise keep its marker, and the callback would skip the image.
     */
    private void bindContactSuggestion(ContactSuggestion suggestion, SuggestHolder holder) {
        holder.nameView.setText(suggestion.getDisplayName());
        holder.emailView.setVisibility(View.VISIBLE);
        holder.emailView.setText(suggestion.getEmail());

        holder.avatarView.setTag(null);
        // Loads the avatar for this address asynchronously; the callback writes into this holder's
        // image view when ready.
        Locator.from(context).locate(ImageLoaderRepository.class).createAvatarLoader(suggestion.getEmail())
                .loadBitmapAsync(suggestion.getDisplayName(), context, new ContactsBitmapDownloadedCallback(holder.avatarView), null);
        holder.dividerView.setVisibility(View.GONE);
    }

    /**
     * The address line is shown when the config asks for it or when this is the only row
     * (getCount() <= 1). Otherwise only the label appears, with a divider under it. The chosen
     * visibility is also stored on the suggestion.
     */
    private void bindEmailToMyselfSuggestion(EmailToMyselfSuggestion suggestion, SuggestHolder holder) {
        holder.nameView.setText(myselfLabel);
        if (emailToMyselfConfig.isShowingEmailInDropDown() || getCount() <= 1) {
            holder.emailView.setVisibility(View.VISIBLE);
            holder.emailView.setText(suggestion.getEmail());
            suggestion.setEmailVisible(true);
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.emailView.setVisibility(View.GONE);
            suggestion.setEmailVisible(false);
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        // Tells the avatar callback not to overwrite this fixed icon
        holder.avatarView.setTag("do_not_modify_image");
        holder.avatarView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_email_to_myself_circle));
    }

    @Override
    public void addExcludedEmail(String email) {
        // Stored lower-case so the filter compares against normalised addresses.
        this.excludedEmails.add(email.toLowerCase());
    }

    @Override
    public int getCount() {
        return dataSet.suggestions.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Set<String> getExcludedEmails() {
        // A read-only view, not a copy: it reflects later additions and removals.
        return Collections.unmodifiableSet(excludedEmails);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public Suggestion getItem(int position) {
        return dataSet.suggestions.get(position);
    }

    /**
     * Walks the six types in getAllTypes order, adding the app-provider matches for each type and
     * then the system matches of the same type. It stops once the set holds 20 or more; the check
     * runs before and after each provider query, so the final size can exceed 20. System results
     * are computed at most once, on the first pass where READ_CONTACTS is granted.
     */
    private HashSet<Suggestion> findSuggestions(String prefix) {
        logger.d("findSudgestions start");
        HashSet<Suggestion> current = new HashSet<>();
        SuggestionType[] suggestions = SuggestionType.getAllTypes();
        int maxSize = 20;
        Map<SuggestionType, List<ContactSuggestion>> systemSuggestionsMap = null;
        for (int i = 0; i < suggestions.length; i ++) {
            if (current.size() >= maxSize) {
                break;
            }
            queryContactsByType(suggestions[i], prefix, maxSize, current);
            if (current.size() >= maxSize) {
                break;
            }
            if (systemSuggestionsMap == null && Permission.READ_CONTACTS.isGranted(context)) {
                systemSuggestionsMap = findSuggestionsByType(prefix, maxSize);
            }
            if (systemSuggestionsMap != null) {
                List<ContactSuggestion> systemSuggestions = systemSuggestionsMap.get(suggestions[i]);
                if (systemSuggestions != null) {
                    current.addAll(systemSuggestions);
                }
            }
        }
        return current;
    }

    /**
     * Runs the system search once and buckets its results by type. Only word-type results are
     * kept. Any of them whose email local part does not contain the prefix or its transliteration
     * is moved to EMAIL_CONTAIN. For example, a name-word hit for "an" on "Anna" with the address
     * "x@y" ends up as EMAIL_CONTAIN.
     */
    private Map<SuggestionType, List<ContactSuggestion>> findSuggestionsByType(String prefix, int limit) {
        logger.d("start findSudgestions in system");
        List<ContactSuggestion> systemSuggestions = getSuggestionsInSystem(prefix, limit);
        logger.d("find match start");
        Map<SuggestionType, List<ContactSuggestion>> result = new HashMap<>();
        for (ContactSuggestion systemSuggestion : systemSuggestions) {
            if (systemSuggestion.getType().equals(SuggestionType.EMAIL_WORD_CONTAIN) ||
                    systemSuggestion.getType().equals(SuggestionType.EMAIL_WORD_START_WITH) ||
                    systemSuggestion.getType().equals(SuggestionType.NAME_WORD_CONTAIN) ||
                    systemSuggestion.getType().equals(SuggestionType.NAME_WORD_START_WITH)) {
                if (!matchesEmailLocalPart(systemSuggestion.getEmail(), prefix)) {
                    systemSuggestion.setType(SuggestionType.EMAIL_CONTAIN);
                }

                List<ContactSuggestion> list = result.get(systemSuggestion.getType());
                if (list == null) {
                    list = new ArrayList<>();
                    result.put(systemSuggestion.getType(), list);
                }
                list.add(systemSuggestion);
            }
        }

        return result;
    }

    /**
     * Runs up to three stages, each only while fewer than 20 results are held: email word-start
     * patterns, then email word-contain patterns, then a name search for the prefix and for its
     * transliteration, up to 40 contacts each. In the name stage each contact gets the first type
     * that matchesContact accepts, and the method returns as soon as 20 are reached. The earlier
     * stages add whole query results, so they can leave more than 20.
     */
    protected List<ContactSuggestion> getSuggestionsInSystem(String prefix, int limit) {
        logger.d("getSuggestionsInSystem start");
        String translit = transliterate(prefix);
        logger.d("translit  = " + translit);
        List<ContactSuggestion> result = new ArrayList<>();
        // The first pattern matches values starting with the prefix; the second looks for the
        // transliteration after a dot.
        result.addAll(queryContacts(context, new String[] { prefix + "%", "%." + translit + "%" }, limit, SuggestionType.EMAIL_WORD_START_WITH));
        logger.d("getSuggestionsInSystem getEmailStartWithSuggestions EMAIL_WORD_START_WITH count  = " + result.size());
        if (result.size() >= 20) {
            logger.d("getSuggestionsInSystem end 1 count  = " + result.size());
            return result;
        }
        // Patterns in order: the prefix after a dot, after "@", anywhere, and the transliteration
        // after a dot.
        String[] keys = { "%." + prefix + "%", "%@" + prefix + "%", "%" + prefix + "%", "%." + translit + "%" };
        result.addAll(queryContacts(context, keys, limit, SuggestionType.EMAIL_WORD_CONTAIN));
        logger.d("getSuggestionsInSystem getEmailStartWithSuggestions EMAIL_WORD_CONTAIN count  = " + result.size());
        if (result.size() >= 20) {
            logger.d("getSuggestionsInSystem end 2 count  = " + result.size());
            return result;
        }
        ContactMapper mapper = ContactMapper.INSTANCE;
        List<Contact> contacts = mapper.fromSystemContacts(SystemAddressBookManager.getContactsByName(context, prefix, 40));
        // Contacts found by the transliterated name come after those found by the raw prefix.
        contacts.addAll(mapper.fromSystemContacts(SystemAddressBookManager.getContactsByName(context, translit, 40)));
        SuggestionType[] types = SuggestionType.getAllTypes();
        for (Contact contact : contacts) {
            // Each contact is taken once, with the first type that matches
            for (SuggestionType type : types) {
                if (matchesContact(prefix, translit, contact, type)) {
                    result.add(new ContactSuggestion(contact, type));
                    if (result.size() >= 20) {
                        logger.d("getSuggestionsInSystem end 3 count  = " + result.size());
                        return result;
                    }
                    break;
                }
            }
        }
        logger.d("getSuggestionsInSystem end count  = " + result.size());
        return result;
    }

    /**
     * Kinds of match, listed in the order the searches run. Each kind maps to a where clause and
     * LIKE arguments for the app provider, and performFiltering ranks the kinds through
     * groupOrder.
     */
    public static enum SuggestionType {
        EMAIL_WORD_START_WITH,
        NAME_WORD_START_WITH,
        EMAIL_WORD_CONTAIN,
        NAME_WORD_CONTAIN,
        EMAIL_CONTAIN,
        NAME_CONTAIN;

        /**
         * Escapes "%" and "_" with "/" so that typed wildcards match literally. It then builds two
         * patterns, one from the escaped prefix and one from the Retranslator form of that escaped
         * text. Example: "a_b" becomes "a/_b", giving "%*a/_b%" for the START_WITH types and
         * "%a/_b%" for the others.
         */
        public String[] getArgs(String prefix) {
            prefix = prefix.replaceAll("%", "/%");
            prefix = prefix.replaceAll("_", "/_");
            String transPrefix = Retranslator.getInstance().transliterate(prefix);
            logger.d("transPrefix  = " + transPrefix);
            switch (this) {
                case EMAIL_WORD_START_WITH:
                case NAME_WORD_START_WITH:
                    // The ESCAPE clause for the first pattern is set in the where clause. The
                    // "*" marks the start of a word in the stored word columns.
                    return new String[] { "%*" + prefix + "%", "%*" + transPrefix + "%" };
                case EMAIL_WORD_CONTAIN:
                case NAME_WORD_CONTAIN:
                case EMAIL_CONTAIN:
                case NAME_CONTAIN:
                    return new String[] { "%" + prefix + "%", "%" + transPrefix + "%" };
            }
            return null;
        }

        /**
         * Returns a fresh array on each call, in declaration order, which is the order
         * findSuggestions and getSuggestionsInSystem search.
         */
        public static SuggestionType[] getAllTypes() {
            return new SuggestionType[] {EMAIL_WORD_START_WITH, NAME_WORD_START_WITH, EMAIL_WORD_CONTAIN, NAME_WORD_CONTAIN, EMAIL_CONTAIN, NAME_CONTAIN};
        }

        /**
         * Pairs with getArgs: the first placeholder takes the escaped pattern, with "/" as the
         * escape character, and the second takes the transliterated pattern with no escape. The
         * START_WITH and CONTAIN word types share a clause and differ only in their arguments.
         */
        public String getWhere() {
            String where = null;

            switch (this) {
                case EMAIL_WORD_START_WITH:
                case EMAIL_WORD_CONTAIN:
                    where = "email_words LIKE ? ESCAPE '/' OR email_words LIKE ?";
                    break;
                case NAME_WORD_START_WITH:
                case NAME_WORD_CONTAIN:
                    where = "name_words LIKE ? ESCAPE '/' OR name_words LIKE ?";
                    break;
                case EMAIL_CONTAIN:
                    where = "email LIKE ? ESCAPE '/' OR email LIKE ?";
                    break;
                case NAME_CONTAIN:
                    where = "display_name LIKE  ? ESCAPE '/' OR display_name LIKE  ?";
                    break;
            }
            return  where;
        }
    }


    /**
     * Carries the filter's output to publishResults: the suggestions in display order and the
     * prefix they were computed for.
     */
    private static class AddressBookDataSet {
        private List<Suggestion> suggestions = new ArrayList<>();
        private String prefix;

        public AddressBookDataSet(List<Suggestion> suggestions, String prefix) {
            // A null list becomes empty so that getCount and getView never see null.
            this.suggestions = suggestions == null ? new ArrayList<Suggestion>() : suggestions;
            this.prefix = prefix;
        }

        public AddressBookDataSet() {}

        /**
         * Replaces the list rather than clearing it, so a list handed out earlier keeps its
         * contents.
         */
        public void clear() {
            suggestions = new ArrayList<>();
            prefix = null;
        }
    }

    /**
     * As with android.widget.Filter, performFiltering runs on a worker thread and publishResults
     * on the UI thread.
     */
    public class ArrayFilter extends Filter {
        private final Set<String> excludedEmails;
        /**
         * Normalised prefix of the latest run, stored with the results by toFilterResults.
         */
        String lastPrefix = "";

        private ArrayFilter(Set<String> excludedEmails) {
            this.excludedEmails = excludedEmails;
        }

        private boolean isValidEmail(@Nullable String email) {
            return Authenticator.MailAddressValidator.isValid(email);
        }

        /**
         * Puts the myself row first when the address is valid and not excluded, the drop-down
         * option is on and the prefix matches. A contact row with exactly the same address is
         * removed so it is not listed twice, and each insertion sends an analytics event.
         */
        private void addEmailToMyself(List<Suggestion> suggestions, String prefix) {
            if (isValidEmail(myEmail) && !excludedEmails.contains(myEmail)) {
                if (canAddEmailToMyself(suggestions, prefix)) {
                    EmailToMyselfSuggestion emailToMyselfSuggestion = new EmailToMyselfSuggestion(myEmail);
                    removeSuggestionByEmail(suggestions, myEmail);
                    suggestions.add(0, emailToMyselfSuggestion);
                    MailAppDependencies.analytics(context).sendEmailToMyselfDropDownSuggestAnalytics(emailToMyselfConfig.isShowingEmailInDropDown());
                }
            }
        }

        private boolean matchesEmailToMyself(List<Suggestion> suggestions, String prefix) {
            // Matches on any one-character prefix when other suggestions exist, on the address
            // containing the prefix or its transliteration, or on the lower-cased label containing
            // the prefix.
            boolean matches = prefix.length() == 1 && !suggestions.isEmpty();
            matches = matches || myEmail != null && containsWithTranslit(myEmail, prefix);
            matches = matches || titleMatches(prefix);
            return matches;
        }

        private boolean titleMatches(String prefix) {
            return myselfLabel.toLowerCase().contains(prefix);
        }

        /**
         * count mirrors the list size; publishResults uses it to choose between a changed and an
         * invalidated notification.
         */
        private FilterResults toFilterResults(List<Suggestion> source) {
            FilterResults filterResults = new FilterResults();
            filterResults.values = new AddressBookDataSet(source, lastPrefix);
            filterResults.count = source.size();
            return filterResults;
        }

        /**
         * Keeps only contact suggestions whose type is in the group and stops after limit matches
         * in source order. It then sorts the kept ones, so the cut happens before the sort.
         */
        private Collection<Suggestion> filterByTypes(List<Suggestion> source, Set<SuggestionType> suggestionTypes, int limit) {
            List<Suggestion> result = new ArrayList<>();
            for (Suggestion sug : source) {
                if (sug instanceof ContactSuggestion) {
                    if (suggestionTypes.contains(((ContactSuggestion) sug).getType())) {
                        result.add(sug);
                        if (result.size() >= limit) {
                            break;
                        }

                    }
                }
            }
            Collections.sort(result, comparator);
            return result;
        }

        /**
         * Removes only the first row whose email equals the given one exactly, with case counted.
         */
        private void removeSuggestionByEmail(List<Suggestion> suggestions, String email) {
            int length = suggestions.size();
            for (int i = 0; i < length; i++) {
                if (suggestions.get(i).getEmail().equals(email)) {
                    suggestions.remove(i);
                    return;
                }
            }
        }

        private boolean canAddEmailToMyself(List<Suggestion> suggestions, String prefix) {
            if (emailToMyselfConfig.isDropDownListEnabled()) {
                return matchesEmailToMyself(suggestions, prefix);
            }
            return false;
        }

        /**
         * A null prefix, or one left blank after lower-casing, removing zero-width spaces and
         * trimming, yields results with null values. Otherwise matches are gathered, excluded
         * addresses are removed against a snapshot, and the rest are bucketed by groupOrder until
         * at least 20 are taken and then cut to 20. The myself row is added last so it sits above
         * them, giving up to 21 rows.
         */
        @Override
        @NotNull
        public FilterResults performFiltering(CharSequence prefix) {
            List<String> excludedEmails = copyToUnmodifiableList(this.excludedEmails);
            if (prefix == null) {
                return new FilterResults();
            } else {
                logger.d("perfomingFiltering:prefix = " + prefix);
                lastPrefix = prefix.toString().toLowerCase();
                // Strip zero-width spaces before matching
                lastPrefix = lastPrefix.replace(String.valueOf('\u200b'), "").trim();
                if (lastPrefix.length() == 0) {
                    return new FilterResults();
                }
                int maxSize = 20;
                List<Suggestion> systemSuggestions = new ArrayList<>(findSuggestions(lastPrefix));

                for (Iterator<Suggestion> iterator = systemSuggestions.iterator(); iterator.hasNext(); ) {
                    Suggestion value = iterator.next();
                    // Addresses are compared as returned against the lower-cased exclusions.
                    if (excludedEmails.contains(value.getEmail())) {
                        iterator.remove();
                    }
                }
                logger.d("sortByGroupOrder");
                List<Suggestion> result = new ArrayList<>();
                for (Set<SuggestionType> suggestionTypes : groupOrder) {
                    result.addAll(filterByTypes(systemSuggestions, suggestionTypes, maxSize));
                    if (result.size() >= maxSize) {
                        break;
                    }
                }
                logger.d("sortByGroupOrder end");

                // Cuts the grouped list to at most 20. The result is a view of that list, and
                // addEmailToMyself inserts into it.
                result = result.subList(0, Math.min(systemSuggestions.size(), maxSize));
                addEmailToMyself(result, lastPrefix);
                logger.d("perfomingFiltering finish: prefix = " + prefix);
                return toFilterResults(result);
            }
        }

        @Override
        public void publishResults(CharSequence prefix, FilterResults results) {
            // Null results clear the data. Otherwise null values, as from a blank prefix, publish
            // an empty set, and with no rows the list is invalidated rather than just changed.
            if (results == null) {
                dataSet.clear();
                notifyDataSetChanged();
            } else {
                dataSet = results.values == null ? new AddressBookDataSet() : (AddressBookDataSet) results.values;
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        }
    }

    /**
     * Example: priorities 5 and 3 put 5 first. At equal priority, "b@x" sorts before "a@x" because
     * emails compare in reverse order.
     */
    static class SuggestionsComparator implements Comparator<Suggestion>, Serializable {
        @Override
        public int compare(Suggestion s1, Suggestion s2) {
            int result = Integer.compare(s2.getPriority(), s1.getPriority());
            if (result == 0) {
                result = s2.getEmail().compareTo(s1.getEmail());
            }
            return result;
        }
    }

    /**
     * Row view references kept in the row's tag so the view lookups run once per inflated row.
     */
    private static final class SuggestHolder {
        TextView nameView;
        RecyclingImageView avatarView;
        TextView emailView;
        View dividerView;
        String prefixTag;
    }

    /**
     * Skips a downloaded avatar when the target view carries the myself-row marker, so a load
     * started for a contact row cannot replace the fixed icon after the row has been rebound.
     */
    private static class ContactsBitmapDownloadedCallback extends BaseBitmapDownloadedCallback {

        ContactsBitmapDownloadedCallback(ImageView image) {
            super(image);
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @androidx.annotation.Nullable Transition<? super Bitmap> transition) {
            if("do_not_modify_image".equals(getView().getTag())) {
                return;
            }
            super.onResourceReady(resource, transition);
        }
    }
}
