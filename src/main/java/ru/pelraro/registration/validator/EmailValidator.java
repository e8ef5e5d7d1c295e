/*
 * Validates an email-like string by running an ordered chain of checks and returning the error of
 * the first one that fails. The constructor fills a LinkedHashSet of factories in a fixed order.
 * On each call, getValidationResult asks every factory in turn for a fresh ResultValidator bound
 * to the input. It stops at the first one whose isInvalid is true and returns that check's collect
 * result. The chain ends with Default, which always reports invalid and collects OkResult, so
 * input that passes every real check gets OK.
 */
package ru.pelraro.registration.validator;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import ru.pelraro.Authenticator.R;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.ResourceProvider;
import ru.pelraro.utils.streams.StringUtils;

@LogConfig(logLevel = Level.V, logTag = "EmailValidator")
public class EmailValidator extends BaseStringValidator {

    /**
     * Builds one check for a given input; the factory holds any limit or collaborator, so
     * getValidationResult only needs to supply the data.
     */
    private interface ValidatorFactory {
        ResultValidator create(String data);
    }

    private static class MinEmailLetterCountFactory implements ValidatorFactory {

        private final int minEmailLength;

        private MinEmailLetterCountFactory(int minEmailLength) {
            this.minEmailLength = minEmailLength;
        }

        @Override
        public ResultValidator create(String data) {
            return new MinEmailLetterCount(data, minEmailLength);
        }
    }

    private static class MaxEmailLetterCountFactory implements ValidatorFactory {

        private final int mEmailLength;

        private MaxEmailLetterCountFactory(int emailLength) {
            mEmailLength = emailLength;
        }

        @Override
        public ResultValidator create(String data) {
            return new MaxEmailLetterCount(data, mEmailLength);
        }
    }

    private static class EmptyTextFactory implements ValidatorFactory {
        @Override
        public ResultValidator create(String data) {
            return new EmptyText(data);
        }
    }

    private static class RussianLetterFactory implements ValidatorFactory {
        @Override
        public ResultValidator create(String data) {
            return new RussianLetter(data);
        }
    }

    private static class IncorrectFirstLetterFactory implements ValidatorFactory {
        @Override
        public ResultValidator create(String data) {
            return new IncorrectFirstLetter(data);
        }
    }

    private static class IncorrectLastLetterFactory implements ValidatorFactory {
        @Override
        public ResultValidator create(String data) {
            return new IncorrectLastLetter(data);
        }
    }

    /**
     * Holds the enclosing validator so the created check can call its protected getInvalidChars
     * with EMAIL_PATTERN.
     */
    private static class InvalidCharsFactory implements ValidatorFactory {

        private final BaseStringValidator mValidator;

        private InvalidCharsFactory(BaseStringValidator validator) {
            mValidator = validator;
        }

        @Override
        public ResultValidator create(String data) {
            return new InvalidChars(data, mValidator);
        }
    }

    private static class DefFactory implements ValidatorFactory {

        @Override
        public ResultValidator create(String data) {
            return new Default(data);
        }
    }

    private final Set<ValidatorFactory> mValidators;
    /**
     * Read from an integer resource at construction; inputs shorter than this get the P0 error.
     */
    private final int MIN_EMAIL_LENGTH;

    private static final char RUSSIAN_FIRST_UPPER_CASE_CHAR = 'А';
    private static final char RUSSIAN_LAST_UPPER_CASE_CHAR = 'Я';

    private static final char RUSSIAN_FIRST_LOWER_CASE_CHAR = 'а';
    private static final char RUSSIAN_LAST_LOWER_CASE_CHAR = 'я';

    /**
     * Inclusive upper limit: 31 characters pass, 32 fail.
     */
    private static final int MAX_EMAIL_LENGTH = 31;
    /**
     * Matches runs of anything other than ASCII letters, digits, plus, dot, underscore and hyphen.
     */
    private static final String EMAIL_PATTERN = "[^a-zA-Z0-9\\+\\.\\_\\-]+";
    private static final Log LOG = Log.getLog(EmailValidator.class);

    public EmailValidator(ResourceProvider resourceProvider) {
        super(resourceProvider);
        MIN_EMAIL_LENGTH = resourceProvider.getIntegerRes(R.integer.a);
        // Insertion order is the check order. EmptyText must come before the border-letter checks,
        // which call charAt(0) and charAt(length - 1) and would throw on an empty string.
        // RussianLetter runs before InvalidChars, so Cyrillic input gets its own message instead
        // of a character list. DefFactory must stay last because its check always stops the loop.
        mValidators = new LinkedHashSet<EmailValidator.ValidatorFactory>();
        mValidators.add(new EmptyTextFactory());
        mValidators.add(new MinEmailLetterCountFactory(MIN_EMAIL_LENGTH));
        mValidators.add(new MaxEmailLetterCountFactory(MAX_EMAIL_LENGTH));
        mValidators.add(new RussianLetterFactory());
        mValidators.add(new IncorrectFirstLetterFactory());
        mValidators.add(new IncorrectLastLetterFactory());
        mValidators.add(new InvalidCharsFactory(this));
        mValidators.add(new DefFactory());
    }

    @Override
    public Result getValidationResult(String data) {
        for (ValidatorFactory validatorFactory : mValidators) {
            ResultValidator v = validatorFactory.create(data);
            if (v.isInvalid()) {
                return v.collect();
            }
        }
        // Reached only if no check reports invalid, which cannot happen while DefFactory is in the
        // set.
        throw new IllegalStateException(
                "DefaultCollector must be added! Collectors = "
                        + Arrays.asList(mValidators.toArray())
        );
    }

    /**
     * A single check bound to one input: isInvalid decides whether it fires, and collect builds
     * the result that getValidationResult returns for it.
     */
    private static abstract class ResultValidator {

        private final String mSrc;

        protected ResultValidator(String src) {
            super();
            mSrc = src;
        }

        protected String getSrc() {
            return mSrc;
        }

        abstract Result collect();

        abstract boolean isInvalid();
    }

    private static class InvalidChars extends ResultValidator {

        private final List<String> mChars;

        private InvalidChars(String src, BaseStringValidator validator) {
            super(src);
            // Computed eagerly at construction, so the same list serves both isInvalid and
            // collect; e.g. a token text ab!c yields [!].
            mChars = validator.getInvalidChars(EMAIL_PATTERN, src);
        }

        @Override
        public Result collect() {
            return new InvalidCharsResult(R.string.I1, mChars);
        }

        @Override
        public boolean isInvalid() {
            return mChars.size() > 0;
        }
    }

    /**
     * Shared rule for the first and last character: it must be an ASCII digit or an ASCII letter,
     * and each subclass picks which character to test and which message to return. For example,
     * .abc fails IncorrectFirstLetter with F1, and abc- fails IncorrectLastLetter with G1.
     */
    private static abstract class IncorrectBorderLetters extends ResultValidator {

        protected IncorrectBorderLetters(String src) {
            super(src);
        }

        protected abstract char getChar(String text);

        @Override
        public boolean isInvalid() {
            // getChar supplies whichever border character the subclass tests; the source must be
            // non-empty at this point.
            final char firstCharacter = getChar(getSrc());
            return !isDigit(firstCharacter) && !isLetter(firstCharacter);
        }

        private boolean isDigit(char character) {
            String s = "1234567890";
            return s.indexOf(character) >= 0;
        }

        protected boolean isLetter(char character) {
            return character >= 'a' && character <= 'z' ||
                    character >= 'A' && character <= 'Z';
        }

        @Override
        public Result collect() {
            return new ResStrResult(getResId());
        }

        protected abstract int getResId();

    }

    private static class IncorrectFirstLetter extends IncorrectBorderLetters {

        protected IncorrectFirstLetter(String src) {
            super(src);
        }

        @Override
        protected char getChar(String text) {
            return text.charAt(0);
        }

        @Override
        protected int getResId() {
            return R.string.F1;
        }

    }

    private static class IncorrectLastLetter extends IncorrectBorderLetters {

        protected IncorrectLastLetter(String src) {
            super(src);
        }

        @Override
        protected char getChar(String text) {
            return text.charAt(text.length() - 1);
        }

        @Override
        protected int getResId() {
            return R.string.G1;
        }

    }

    /**
     * Holds the length limit for either the minimum or the maximum check; each subclass compares
     * the source length against it in its own direction.
     */
    private static abstract class MaxMinLength extends ResultValidator {

        private final int mAccountLength;

        protected MaxMinLength(String src, int accountMinLength) {
            super(src);
            mAccountLength = accountMinLength;
        }

        public int getAccountLength() {
            return mAccountLength;
        }
    }

    /**
     * Terminal check: always invalid so the loop stops here, and its result is OkResult.
     */
    private static class Default extends ResultValidator {

        protected Default(String src) {
            super(src);
        }

        @Override
        public Result collect() {
            return new OkResult();
        }

        @Override
        public boolean isInvalid() {
            return true;
        }

    }

    private static class MaxEmailLetterCount extends MaxMinLength {

        protected MaxEmailLetterCount(String src, int maxLength) {
            super(src, maxLength);
        }

        @Override
        public Result collect() {
            return new ResStrResult(R.string.H1);
        }

        @Override
        public boolean isInvalid() {
            // Compares the raw length, counting every char including any surrounding spaces.
            return getSrc().length() > getAccountLength();
        }
    }

    private static class MinEmailLetterCount extends MaxMinLength {

        protected MinEmailLetterCount(String src, int minLength) {
            super(src, minLength);
        }

        @Override
        public Result collect() {
            return new ResStrResult(R.string.P0);
        }

        @Override
        public boolean isInvalid() {
            return getSrc().length() < getAccountLength();
        }
    }

    private static class EmptyText extends ResultValidator {

        protected EmptyText(String src) {
            super(src);
        }

        @Override
        public Result collect() {
            return new ResStrResult(R.string.J1);
        }

        @Override
        public boolean isInvalid() {
            return StringUtils.isEmpty(getSrc());
        }
    }

    /**
     * Flags any character whose code lies from А to Я or from а to я. Such input stops here with
     * Z0, before the invalid-character check.
     */
    private static class RussianLetter extends ResultValidator {

        private boolean hasRussianLetter(String text) {
            for (char character : text.toCharArray()) {
                if (isRussian(character)) {
                    return true;
                }
            }
            return false;
        }

        private boolean isRussian(Character character) {
            return character >= RUSSIAN_FIRST_LOWER_CASE_CHAR && character <= RUSSIAN_LAST_LOWER_CASE_CHAR ||
                    character >= RUSSIAN_FIRST_UPPER_CASE_CHAR && character <= RUSSIAN_LAST_UPPER_CASE_CHAR;
        }

        protected RussianLetter(String src) {
            super(src);
        }

        @Override
        public Result collect() {
            return new ResStrResult(R.string.Z0);
        }

        @Override
        public boolean isInvalid() {
            return hasRussianLetter(getSrc());
        }
    }
}
