package app.cache;

import app.orm.ColumnName;
import app.orm.Default;
import app.orm.TableName;
import app.orm.Unique;

/**
 * Stored in table tb_gla_cache, with column names taken from the ColumnName values.
 */
@TableName(value = "tb_gla_cache")
public class CacheEntity {
    @Default(value = "false")
    public boolean expired;//是否过期
    @Unique
    @ColumnName(value = "data_md_value")
    public String dataMdValue;//缓存数据的标识
    @ColumnName(value = "cache_data")
    public String cacheData;//缓存的具体数据
    @ColumnName(value = "save_time")
    public String saveTime;//保存缓存数据的时间


    public void setExpired(boolean b) {
        this.expired = b;
    }
}
