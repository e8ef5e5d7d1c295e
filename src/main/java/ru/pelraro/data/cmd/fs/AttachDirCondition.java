package ru.pelraro.data.cmd.fs;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.Set;

/**
 * Stops the recursive clean-up at the attachment folders that are to be kept.
 */
public class AttachDirCondition implements CleanUpRecursiveCmd.ConditionToStop {

    private final Set<File> attachDirs;

    public AttachDirCondition(Set<File> attachDirs) {
        this.attachDirs = attachDirs;
    }

    @Override
    public boolean shouldStop(@NonNull File file) {
        return attachDirs.contains(file);
    }
}
