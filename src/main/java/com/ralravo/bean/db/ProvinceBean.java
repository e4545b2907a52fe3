/*
 * Holds one province and serves three roles: a database entity with a lazily loaded to-one
 * CountryBean, a Parcelable passed between Android components, and an IndexableEntity whose index
 * text is the province name. The DAO hands it a DaoSession through __setDaoSession; until then,
 * delete, refresh, update and getCountryBean throw DaoException. The cid field is the foreign key
 * the to-one relation follows, and countryBean together with countryBean__resolvedKey cache the
 * country loaded for that key.
 */
package com.ralravo.bean.db;

import android.os.Parcel;
import android.os.Parcelable;

import me.yokeyword.indexablerv.IndexableEntity;

import org.greenrobot.greendao.DaoException;

public class ProvinceBean implements Parcelable, IndexableEntity {
    public Long id;

    public String provinceName;
    public long provinceId;
    public Long countryId;
    public long cid;
    public String countryCode;
    /**
     * Holds the cid value the cached countryBean was loaded for; null means no country has been
     * resolved yet.
     */
    private transient Long countryBean__resolvedKey;


    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public long getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }

    public Long getCountryId() {
        return countryId;
    }

    public void setCountryId(Long countryId) {
        this.countryId = countryId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public ProvinceBean() {
    }


    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    @Override
    public String toString() {
        return "ProvinceBean{" + "id=" + id + ", provinceName='" + provinceName + '\'' + ", provinceId=" + provinceId + ", countryId=" + countryId + ", cid=" + cid + ", countryCode='" + countryCode + '\'' + '}';
    }

    /**
      * Deletes this entity through its DAO.
      * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only when __setDaoSession receives a non-null session, so a detached object
        // fails here instead of silently doing nothing.
        if (myDao == null) throw new DaoException("Entity is detached from DAO context");
        myDao.delete(this);
    }

    /**
      * Reloads this entity through its DAO.
      * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) throw new DaoException("Entity is detached from DAO context");
        myDao.refresh(this);
    }

    /**
      * Updates this entity through its DAO.
      * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) throw new DaoException("Entity is detached from DAO context");
        myDao.update(this);
    }

    /** To-one relationship, resolved on first access. */
    public CountryBean getCountryBean() {
        // The cache is reloaded whenever cid differs from the key it was resolved for, so changing
        // cid directly makes the next call fetch the new country. For example, with resolved key 5
        // and cid 7, this calls load(7).
        long __key = this.cid;
        if (countryBean__resolvedKey == null || !countryBean__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CountryBeanDao targetDao = daoSession.getCountryBeanDao();
            // The load runs outside the lock, and only the two assignments are synchronized so the
            // field and its key change together. If no country has this id, load returns null and
            // that null is cached for the key.
            CountryBean countryBeanNew = targetDao.load(__key);
            synchronized (this) {
                countryBean = countryBeanNew;
            	countryBean__resolvedKey = __key;
            }
        }
        return countryBean;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setCountryBean(CountryBean countryBean) {
        // cid is a primitive NOT NULL column, so a null country is rejected instead of leaving cid
        // with no matching object.
        if (countryBean == null) {
            throw new DaoException("To-one property 'cid' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.countryBean = countryBean;
            // Setting the country also rewrites cid and marks it as resolved, so the next
            // getCountryBean returns this object without a database read.
            cid = countryBean.getId();
            countryBean__resolvedKey = cid;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly. writeValue is used for the
        // Long fields so a null id or countryId survives the round trip. The session and DAO are
        // not written, so a recreated object starts out detached.
        dest.writeValue(this.id);
        dest.writeString(this.provinceName);
        dest.writeLong(this.provinceId);
        dest.writeValue(this.countryId);
        dest.writeLong(this.cid);
        dest.writeParcelable(this.countryBean, flags);
        dest.writeString(this.countryCode);
    }

    protected ProvinceBean(Parcel in) {
        // Reads the values back in the same order writeToParcel wrote them.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.provinceName = in.readString();
        this.provinceId = in.readLong();
        this.countryId = (Long) in.readValue(Long.class.getClassLoader());
        this.cid = in.readLong();
        this.countryBean = in.readParcelable(CountryBean.class.getClassLoader());
        this.countryCode = in.readString();
    }

    /**
     * Used by ProvinceBeanDao.readEntity with the columns in table order; countryBean stays
     * unresolved until first accessed.
     */
    public ProvinceBean(Long id, String provinceName, long provinceId, Long countryId, long cid, String countryCode) {
        this.id = id;
        this.provinceName = provinceName;
        this.provinceId = provinceId;
        this.countryId = countryId;
        this.cid = cid;
        this.countryCode = countryCode;
    }

    public static final Parcelable.Creator<ProvinceBean> CREATOR = new Parcelable.Creator<ProvinceBean>() {
        @Override
        public ProvinceBean createFromParcel(Parcel source) {
            return new ProvinceBean(source);
        }

        @Override
        public ProvinceBean[] newArray(int size) {
            return new ProvinceBean[size];
        }
    };

    @Override
    public String getFieldIndexBy() {
        // The province name is the index text for IndexableEntity, so setFieldIndexBy replaces the
        // name itself.
        return provinceName;
    }

    @Override
    public void setFieldIndexBy(String s) {
        this.provinceName = s;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {

    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the object.
        myDao = daoSession != null ? daoSession.getProvinceBeanDao() : null;
    }

    public CountryBean countryBean;

    private transient DaoSession daoSession;

    private transient ProvinceBeanDao myDao;

}
