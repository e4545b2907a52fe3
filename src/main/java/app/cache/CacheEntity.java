package app.cache;

import app.orm.c_2;
import app.orm.e_2;
import app.orm.j_2;
import app.orm.l_2;

/**
 * Stored in table tb_gla_cache, with column names taken from the c_2 values.
 */
@j_2(value = "tb_gla_cache")
public class CacheEntity {
    @e_2(value = "false")
    public boolean expired;//是否过期
    @l_2
    @c_2(value = "data_md_value")
    public String dataMdValue;//缓存数据的标识
    @c_2(value = "cache_data")
    public String cacheData;//缓存的具体数据
    @c_2(value = "save_time")
    public String saveTime;//保存缓存数据的时间


    public void setExpired(boolean b) {
        this.expired = b;
    }
}
