/*
 * Adapts a data encoder to the file-cache writer callback: it keeps the data and options given at
 * construction and, when asked to write a file, returns the success flag the encoder reports.
 */
package app.engine;

import androidx.annotation.NonNull;

import cache.FileCache;
import load.DataEncoder;
import load.Options;

import java.io.File;

public class DataCacheWriter<DataType> implements FileCache.FileWriter {
    public final DataEncoder<DataType> encoder;
    public final DataType data;
    public final Options options;

    public DataCacheWriter(DataEncoder<DataType> encoder,
                    DataType data,
                    Options options) {
        this.encoder = encoder;
        this.data = data;
        this.options = options;
    }

    @Override
    public boolean write(@NonNull File file) {
        return encoder.encode(data, file, options);
    }
}
