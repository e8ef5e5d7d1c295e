/*
 * Holds a distributor record made of a nullable name, nullable device build details and a list of
 * name/value variables. Its equality and hashing cover all three parts. BuildInfo captures the
 * running device's android.os.Build values once in a static snapshot, and its equals compares only
 * the fields that are set on the receiving instance. Variables sort by their order number, while
 * their equality uses only name and value.
 */
package ru.pelraro.logic.content;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class Distributor {

    @Nullable
    private final String name;
    @Nullable
    private final BuildInfo buildInfo;
    @NonNull
    private final List<Variable> variables;

    /**
     * The variables list is stored as passed, not copied, so changes the caller makes to it show
     * through getVariables, equals and hashCode.
     */
    public Distributor(@Nullable String name, @Nullable BuildInfo buildInfo, @NonNull List<Variable> variables) {
        this.name = name;
        this.buildInfo = buildInfo;
        this.variables = variables;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Distributor)) return false;

        Distributor that = (Distributor) o;

        // Null-safe comparisons: two null names count as equal, and a null against a non-null name
        // does not.
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (buildInfo != null ? !buildInfo.equals(that.buildInfo) : that.buildInfo != null)
            return false;
        return variables != null ? variables.equals(that.variables) : that.variables == null;

    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash over name, build info and variables, with 0 for a null part,
        // matching the fields used in equals.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (buildInfo != null ? buildInfo.hashCode() : 0);
        result = 31 * result + (variables != null ? variables.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Distributor{" +
                "mName='" + name + '\'' +
                ", mBuildInfo=" + buildInfo +
                ", mVariable=" + variables +
                '}';
    }

    @Nullable
    public Distributor.BuildInfo getBuildInfo() {
        return buildInfo;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public List<Distributor.Variable> getVariables() {
        return variables;
    }

    /**
     * Ordering comes from order, while equals and hashCode use only name and value. Two variables
     * with different names but the same order compare as 0 without being equal.
     */
    public final static class Variable implements Comparable<Variable> {

        @Nullable
        private final String name;
        @Nullable
        private final String value;
        private final int order;

        public Variable(String name, String value, int order) {
            this.name = name;
            this.value = value;
            this.order = order;
        }

        @Nullable
        public String getName() {
            return name;
        }

        @Nullable
        public String getValue() {
            return value;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Variable)) return false;

            Variable variable = (Variable) o;

            if (name != null ? !name.equals(variable.name) : variable.name != null) return false;
            return value != null ? value.equals(variable.value) : variable.value == null;

        }

        @Override
        public int hashCode() {
            int result = name != null ? name.hashCode() : 0;
            result = 31 * result + (value != null ? value.hashCode() : 0);
            return result;
        }

        @Override
        public int compareTo(@NonNull Variable o) {
            // Explicit three-way comparison. For example, order 2 against 5 gives -1, 5 against 5
            // gives 0, and 7 against 5 gives 1.
            final int oth = o.order;
            return order < oth ? -1 : order == oth ? 0 : 1;
        }
    }

    public final static class BuildInfo {
        /**
         * Built once when the class is initialized from the device's Build constants. Build.TIME
         * is stored as its decimal string through setTimeMillis, so it compares with the time
         * strings set through setTime.
         */
        private static final BuildInfo CURRENT = newBuilder()
                .setBoard(Build.BOARD)
                .setBootloader(Build.BOOTLOADER)
                .setBrand(Build.BRAND)
                .setDevice(Build.DEVICE)
                .setFingerprint(Build.FINGERPRINT)
                .setHardware(Build.HARDWARE)
                .setManufacturer(Build.MANUFACTURER)
                .setModel(Build.MODEL)
                .setProduct(Build.PRODUCT)
                .setTimeMillis(Build.TIME)
                .setTags(Build.TAGS)
                .build();

        @Nullable
        private final String board;
        @Nullable
        private final String bootloader;
        @Nullable
        private final String brand;
        @Nullable
        private final String device;
        @Nullable
        private final String fingerprint;
        @Nullable
        private final String hardware;
        @Nullable
        private final String manufacturer;
        @Nullable
        private final String model;
        @Nullable
        private final String product;
        @Nullable
        private final String time;
        @Nullable
        private final String tags;

        private BuildInfo(Builder builder) {
            board = builder.board;
            bootloader = builder.bootloader;
            brand = builder.brand;
            device = builder.device;
            fingerprint = builder.fingerprint;
            hardware = builder.hardware;
            manufacturer = builder.manufacturer;
            model = builder.model;
            product = builder.product;
            tags = builder.tags;
            time = builder.time;
        }

        public static BuildInfo getCurrent() {
            return CURRENT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Only fields that are non-null on this instance are checked. A null field here matches
         * any value in the other object, so a partly filled BuildInfo acts as a pattern. For
         * example, one with only the model set equals CURRENT whenever the models match. The
         * result can therefore depend on which side equals is called on.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof BuildInfo)) return false;

            BuildInfo buildInfo = (BuildInfo) o;

            if (board != null && !board.equals(buildInfo.board)) return false;
            if (bootloader != null && !bootloader.equals(buildInfo.bootloader)) return false;
            if (brand != null && !brand.equals(buildInfo.brand)) return false;
            if (device != null && !device.equals(buildInfo.device)) return false;
            if (fingerprint != null && !fingerprint.equals(buildInfo.fingerprint))
                return false;
            if (hardware != null && !hardware.equals(buildInfo.hardware))
                return false;
            if (manufacturer != null && !manufacturer.equals(buildInfo.manufacturer))
                return false;
            if (model != null && !model.equals(buildInfo.model)) return false;
            if (product != null && !product.equals(buildInfo.product)) return false;
            if (tags != null && !tags.equals(buildInfo.tags))
                return false;
            if (time != null && !time.equals(buildInfo.time)) return false;

            return true;
        }

        /**
         * Hashes all eleven fields with the 31-multiplier scheme and uses 0 for each null field.
         */
        @Override
        public int hashCode() {
            int result = board != null ? board.hashCode() : 0;
            result = 31 * result + (bootloader != null ? bootloader.hashCode() : 0);
            result = 31 * result + (brand != null ? brand.hashCode() : 0);
            result = 31 * result + (device != null ? device.hashCode() : 0);
            result = 31 * result + (fingerprint != null ? fingerprint.hashCode() : 0);
            result = 31 * result + (hardware != null ? hardware.hashCode() : 0);
            result = 31 * result + (manufacturer != null ? manufacturer.hashCode() : 0);
            result = 31 * result + (model != null ? model.hashCode() : 0);
            result = 31 * result + (product != null ? product.hashCode() : 0);
            result = 31 * result + (tags != null ? tags.hashCode() : 0);
            result = 31 * result + (time != null ? time.hashCode() : 0);
            return result;
        }

        /**
         * Every field starts null, and a setter left uncalled keeps that field as a wildcard in
         * equals.
         */
        public final static class Builder {

            private String board;
            private String bootloader;
            private String brand;
            private String device;
            private String fingerprint;
            private String hardware;
            private String manufacturer;
            private String model;
            private String product;
            private String time;
            private String tags;

            private Builder() {
            }

            public BuildInfo build() {
                return new BuildInfo(this);
            }

            public Builder setBoard(String board) {
                this.board = board;
                return this;
            }

            public Builder setBootloader(String bootloader) {
                this.bootloader = bootloader;
                return this;
            }

            public Builder setBrand(String brand) {
                this.brand = brand;
                return this;
            }

            public Builder setDevice(String device) {
                this.device = device;
                return this;
            }

            public Builder setFingerprint(String fingerprint) {
                this.fingerprint = fingerprint;
                return this;
            }

            public Builder setHardware(String hardware) {
                this.hardware = hardware;
                return this;
            }

            public Builder setManufacturer(String manufacturer) {
                this.manufacturer = manufacturer;
                return this;
            }

            public Builder setModel(String model) {
                this.model = model;
                return this;
            }

            public Builder setProduct(String product) {
                this.product = product;
                return this;
            }

            public Builder setTags(String tags) {
                this.tags = tags;
                return this;
            }

            /**
             * Stores the milliseconds as a decimal string. For example, 1500 becomes "1500", the
             * same value setTime("1500") would give.
             */
            public Builder setTimeMillis(long buildTimeMills) {
                this.time = String.valueOf(buildTimeMills);
                return this;
            }

            public Builder setTime(final String time) {
                this.time = time;
                return this;
            }
        }
    }
}
