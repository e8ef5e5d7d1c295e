/*
 * Reads every Android system property by running getprop and matches each one against the
 * variables of the given distributors. readSystemProperties streams the process output line by
 * line: parseLine turns a line into a KeyValuePair or drops it, and matchVariables compares the
 * pair with every distributor variable. The collected MatchResults are sorted by variable and
 * returned. onExecute runs this on the FILE_IO executor and wraps the list in OK, or in ERROR if
 * nothing matched or reading failed. The only state is the distributor list passed to the
 * constructor.
 */
package ru.pelraro.data.cmd.fs;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections4.Transformer;

import ru.pelraro.logic.content.Distributor;
import ru.pelraro.logic.content.KeyValuePair;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "GetSystemPropertiesCommand")
public class GetSystemPropertiesCommand extends Command<Class<GetSystemPropertiesCommand>, CommandStatus<?>> {
    private final static Log log = Log.getLog(GetSystemPropertiesCommand.class);

    private final List<Distributor> distributors;

    public GetSystemPropertiesCommand(List<Distributor> distributors) {
        // The command's params value is its own class object; the distributors are kept in a field
        // instead.
        super(GetSystemPropertiesCommand.class);
        this.distributors = distributors;
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("FILE_IO");
    }

    @Nullable
    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector executorSelector) {
        try {
            // An empty list is reported as an ERROR holding NoSuchElementException, so callers
            // never get an OK with zero matches.
            List<MatchResult> result = readSystemProperties(distributors);

            return result.isEmpty() ?
                    new CommandStatus.ERROR<>(new NoSuchElementException()) :
                    new CommandStatus.OK<>(result);
        } catch (NetworkCommand.PostExecuteException e) {
            return new CommandStatus.ERROR<>(e);
        }
    }

    /**
     * A parse failure on a single line only skips that line. An invalid variable regex throws out
     * of matchVariables, and the outer catch converts it into a PostExecuteException just like an
     * I/O failure. The process and reader are released in finally on every path.
     */
    public List<GetSystemPropertiesCommand.MatchResult> readSystemProperties(List<Distributor> distributors) throws NetworkCommand.PostExecuteException {
        Process process = null;
        BufferedReader reader = null;
        try {
            List<GetSystemPropertiesCommand.MatchResult> matchResults = new ArrayList<>();
            ProcessBuilder processBuilder = new ProcessBuilder();
            // Stderr is merged into stdout so the child cannot block on a full error pipe. Any
            // error text then goes through parseLine, and lines without the expected shape are
            // dropped.
            process = processBuilder.command("/system/bin/getprop").redirectErrorStream(true).start();
            reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
            String line;
            try {
                while ((line = reader.readLine()) != null) {
                    KeyValuePair keyValuePair = parseLine(line);
                    if (keyValuePair != null) {
                        matchResults.addAll(matchVariables(keyValuePair, distributors));
                    }
                }
            } catch (IOException e) {
                log.d("error : ", e);
                throw new NetworkCommand.PostExecuteException(e);
            }
            // Sorting uses MatchResult.compareTo, so results come back ordered by
            // Distributor.Variable, not in getprop's output order.
            Collections.sort(matchResults);
            return matchResults;
        } catch (Exception e) {
            throw new NetworkCommand.PostExecuteException(e);
        } finally {
            closeResources(process, reader);
        }
    }

    /**
     * The reader is closed before the process is destroyed. Failures in either step are only
     * logged, so cleanup never replaces the result or exception of readSystemProperties.
     */
    private void closeResources(Process process, BufferedReader reader) {
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException e) {
                log.d("error", e);
            }
        }

        if (process != null) {
            try {
                process.destroy();
            } catch (Exception e) {
                log.d("destroying process failed", e);
            }
        }
    }

    /**
     * A match needs both conditions: the variable's value, used as a regex, must be found anywhere
     * in the property value (find, not a full match), and the variable's name must equal the
     * property key exactly. For example, a variable named "ro.foo" with pattern "^ab" matches the
     * line "[ro.foo]: [abc]" but not "[ro.bar]: [abc]". One property can produce several results
     * if several distributors or variables match it.
     */
    private List<GetSystemPropertiesCommand.MatchResult> matchVariables(KeyValuePair keyValuePair, List<Distributor> distributors) {
        List<GetSystemPropertiesCommand.MatchResult> matchResults = new ArrayList<>();
        for (Distributor distributor : distributors) {
            List<Distributor.Variable> variables = distributor.getVariables();
            for (Distributor.Variable variable : variables) {
                // The pattern is compiled again for every property line, so its cost grows with
                // lines times variables.
                Pattern pattern = Pattern.compile(variable.getValue());
                Matcher matcher = pattern.matcher(keyValuePair.getValue());
                if (matcher.find()) {
                    if (TextUtils.equals(variable.getName(), keyValuePair.getKey())) {
                        matchResults.add(new GetSystemPropertiesCommand.MatchResult(keyValuePair, distributor.getName(), variable));
                    }
                }
            }
        }
        return matchResults;
    }

    @Nullable
    private KeyValuePair parseLine(String line) {
        try {
            // Any RuntimeException thrown while tokenizing is turned into null, so a malformed
            // line is skipped rather than aborting the whole read.
            return parsePair(line);
        } catch (RuntimeException e) {
            return null;
        }
    }

    // getprop prints lines of the form "[key]: [value]"
    @Nullable
    private KeyValuePair parsePair(String line) {
        // With delimiters '[', ']' and ':', the line "[ro.x]: [abc]" splits into exactly three
        // tokens: "ro.x", " " and "abc". Lines whose value is empty, or contains ':' or brackets,
        // give a different count and are rejected.
        StringTokenizer tokenizer = new StringTokenizer(line, "[]:");
        if (tokenizer.countTokens() != 3) {
            return null;
        }
        String key = tokenizer.nextToken();
        // The second token is the separator between key and value and is consumed here; it is
        // never used.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(tokenizer.nextToken())) {
            return null;
        }

        String value = tokenizer.nextToken();
        if (TextUtils.isEmpty(value)) {
            return null;
        }

        return new KeyValuePair(key, value);
    }

    /**
     * Equality and hashCode use only the distributor name and the variable and ignore the matched
     * pair. Two results for different property values with the same distributor and variable are
     * therefore equal. Ordering compares only variables and requires a non-null variable.
     */
    public static final class MatchResult implements Comparable<MatchResult> {
        private final KeyValuePair pair;
        private final String distributorName;
        private final Distributor.Variable variable;

        public MatchResult(KeyValuePair pair, String distributorName, Distributor.Variable variable) {
            this.pair = pair;
            this.distributorName = distributorName;
            this.variable = variable;
        }

        public String getDistributorName() {
            return distributorName;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof MatchResult)) return false;

            GetSystemPropertiesCommand.MatchResult that = (GetSystemPropertiesCommand.MatchResult) o;

            if (distributorName != null ? !distributorName.equals(that.distributorName) : that.distributorName != null)
                return false;
            return variable != null ? variable.equals(that.variable) : that.variable == null;

        }

        @Override
        public int hashCode() {
            int result = distributorName != null ? distributorName.hashCode() : 0;
            result = 31 * result + (variable != null ? variable.hashCode() : 0);
            return result;
        }

        @Override
        public int compareTo(@NonNull GetSystemPropertiesCommand.MatchResult another) {
            return variable.compareTo(another.variable);
        }
    }

    private static class MatchResultToVariableTransformer implements Transformer<MatchResult, Distributor.Variable> {
        @Override
        public Distributor.Variable transform(MatchResult result) {
            return result.variable;
        }
    }
}
