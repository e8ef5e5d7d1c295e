/*
 * Runs one of two actions depending on a persisted random segment and a chain of filters. A caller
 * gets a builder from newBuilder, sets a name and an experiment action (both required), optionally
 * a default action and flavours. build() then wires a FiftyFiftySegmentation backed by shared
 * preferences and a TestHookFilter wrapping the intersection of the accept and flavour filters.
 * run() takes the experimental branch only when segment and filter both agree; otherwise the
 * default action runs.
 */
package ru.pelraro.logic.experiment;

import android.content.Context;
import android.text.TextUtils;

public class Experiment {

    private final Segmentation segmentation;
    private final Runnable fallbackAction;
    private final Runnable experimentAction;
    private final String name;
    private final Filter filter;

    private Experiment(String name, Runnable fallbackAction, Runnable experimentAction, Segmentation segmentation, Filter filter) {
        this.fallbackAction = fallbackAction;
        this.experimentAction = experimentAction;
        this.segmentation = segmentation;
        this.filter = filter;
        this.name = name;
    }

    public void run() {
        // The segment is checked first; when the user is out of segment the filter is never
        // consulted and the fallback runs.
        if (segmentation.isInSegment() && filter.accept()) {
            experimentAction.run();
        }
        else {
            fallbackAction.run();
        }
    }

    public static Builder newBuilder(Context context) {
        return new ExperimentBuilderImpl(context);
    }

    public static abstract class Builder {
        public abstract Experiment build();

        /**
         * Shortcut for build().run(); it throws the same IllegalStateException as build when the
         * name or experiment action is missing.
         */
        public final void run() {
            build().run();
        }

        public abstract Builder setDefaultAction(Runnable action);

        public abstract Builder setExperimentAction(Runnable action);

        public abstract Builder addFlavour(String flavour);

        public abstract Builder setName(String name);
    }

    private static class ExperimentBuilderImpl extends Builder {
        private String name;
        private Runnable defaultAction;
        private Runnable experimentAction;
        /**
         * Both filters start as always-accept, so an experiment with no flavours is not narrowed
         * by flavour.
         */
        private Filter acceptFilter = new AlwaysAcceptFilter();
        private Filter flavourFilter = new AlwaysAcceptFilter();
        private Context context;

        public ExperimentBuilderImpl(Context context) {
            this.context = context;
        }

        @Override
        public Experiment build() {
            if (TextUtils.isEmpty(name)) {
                throw new IllegalStateException("Please set experiment name");
            }
            if (experimentAction == null) {
                throw new IllegalStateException("Please set experimental action");
            }
            // A missing default action becomes a no-op, so run() can call the fallback without a
            // null check.
            if (defaultAction == null) {
                defaultAction = new Runnable() {
                    @Override
                    public void run() {

                    }
                };
            }
            return new Experiment(name, defaultAction, experimentAction,
                    new FiftyFiftySegmentation(new SharedPrefsStorage(context)),
                    new TestHookFilter(context, new IntersectionFilter(acceptFilter, flavourFilter)));
        }

        @Override
        public Builder setDefaultAction(Runnable action) {
            defaultAction = action;
            return this;
        }

        @Override
        public Builder setExperimentAction(Runnable action) {
            experimentAction = action;
            return this;
        }

        @Override
        public Builder addFlavour(String flavour) {
            Filter newFilter = new FlavourFilter(flavour);
            // The first flavour replaces the always-accept placeholder; later ones are OR-ed in,
            // e.g. with two flavours the filter accepts if either flavour filter accepts.
            if (flavourFilter instanceof AlwaysAcceptFilter) {
                flavourFilter = newFilter;
            }
            else {
                flavourFilter = new UnionFilter(flavourFilter, newFilter);
            }
            return this;
        }

        @Override
        public Builder setName(String name) {
            this.name = name;
            return this;
        }
    }
}
