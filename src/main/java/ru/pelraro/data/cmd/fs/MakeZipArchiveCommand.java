/*
 * Packs the given input files into a zip archive through DumpWriter on the FILE_IO executor and
 * reports the resulting File in an OK status. Params carries the output file and the list of
 * ZippableFile inputs. An IOException from writing becomes an ERROR status holding that exception.
 * The DirectoryRepository is looked up through Locator at run time, so the context must be able to
 * supply one.
 */
package ru.pelraro.data.cmd.fs;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.util.List;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.DirectoryRepository;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

@LogConfig(logLevel = Level.D, logTag = "MakeZipArchiveCommand")
public class MakeZipArchiveCommand extends Command<MakeZipArchiveCommand.Params, CommandStatus<?>> {
    private final static Log log = Log.getLog(MakeZipArchiveCommand.class);
    private final Context context;
    private final DumpWriter dumpWriter;

    public MakeZipArchiveCommand(Context context, Params params) {
        super(params);
        this.context = context;
        dumpWriter = new DumpWriter();
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("FILE_IO");
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector executorSelector) {
        try {
            // writeZip decides the final archive file from outputFile and the inputs; the File it
            // returns, not outputFile, is what later steps use.
            File zipFile = dumpWriter.writeZip(getParams().outputFile, getParams().inputFiles);
            final DirectoryRepository repo = Locator.from(context).locate(DirectoryRepository.class);
            // The zip's path is passed to DirectoryRepository.deleteFile before the OK status with
            // that File is returned.
            repo.deleteFile(zipFile.getPath());
            return new CommandStatus.OK<>(zipFile);
        } catch (IOException e) {
            log.e("Exception during debug info collection", e);
            return new CommandStatus.ERROR<>(e);
        }
    }

    public static final class Params {
        private final File outputFile;
        private final List<DumpWriter.ZippableFile> inputFiles;

        public Params(List<DumpWriter.ZippableFile> inputFiles, File outputFile) {
            this.outputFile = outputFile;
            this.inputFiles = inputFiles;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Comparing exact classes means a subclass instance is never equal to a Params.
            if (o == null || Params.class != o.getClass()) return false;

            Params params = (Params) o;

            if (outputFile != null ? !outputFile.equals(params.outputFile) : params.outputFile != null)
                return false;
            // inputFiles equality follows List.equals, so the same files in a different order make
            // the Params unequal.
            return inputFiles != null ? inputFiles.equals(params.inputFiles) : params.inputFiles == null;

        }

        @Override
        public int hashCode() {
            int result = outputFile != null ? outputFile.hashCode() : 0;
            result = 31 * result + (inputFiles != null ? inputFiles.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "{ mOutput: " + outputFile + ", mInputs: " + TextUtils.join(",", inputFiles) + "}";
        }
    }
}
