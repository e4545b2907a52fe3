/*
 * Holds a user's first-install source hierarchy and entry source as public strings, with a
 * toString that prints them all.
 */
package growingio.entity;

import com.ralravo.remote.config.base.NetBaseBean;

/**
 * 用户来源以及入口
 */
public class SourceEntryEvarEntity extends NetBaseBean {

    public String firstSourceName;//首次安装标注的派单来源编码的第一级来源名称（未派单，为应用触发渠道来源）格式：firstSourceName

    public String sndSourceId;//首次安装标注的派单来源第二极分类的ID格式（上一级分类id-当前分类ID

    public String sndSourceName;//首次安装标注的派单来源第二极分类的名称（上一级分类名称-当前分类名称）

    public String thirdSourceId;//首次安装标注的派单来源第三级分类的ID（<上一级分类id-当前分类ID格式format）

    public String thirdSourceName;//首次安装标注的派单来源第三级分类的名称（上一级分类名称-当前分类名称）

    public String goodsSourceType;//首次安装标注的入口来源ID如(adwords_01)

    public String goodSourceName;//首次安装标注的入口来源名称如（adwords）

    @Override
    public String toString() {
        // Lists all seven fields in declaration order, each inside single quotes. A field that was
        // never set prints as null within the quotes, for example firstSourceName='null'.
        return "SourceEntryEvarEntity{" +
                "firstSourceName='" + firstSourceName + '\'' +
                ", sndSourceId='" + sndSourceId + '\'' +
                ", sndSourceName='" + sndSourceName + '\'' +
                ", thirdSourceId='" + thirdSourceId + '\'' +
                ", thirdSourceName='" + thirdSourceName + '\'' +
                ", goodsSourceType='" + goodsSourceType + '\'' +
                ", goodSourceName='" + goodSourceName + '\'' +
                '}';
    }
}
