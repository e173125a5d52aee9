/*
 * Describes one bottom tab (its position, label, icon, target Fragment class and arguments) and
 * moves it across a Parcel. writeToParcel and the Parcel constructor must write and read the same
 * six values in the same order. The fragment field is not parceled, so it is null after
 * unparceling.
 */
package net.vellaro.ubang.bean;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

/**
 * 描述：底部Tab Bean
 */
public class TabBean implements Parcelable {
    /**
     * tab的索引，从0开始
     */
    public int index;
    /**
     * 是否已选中
     */
    public boolean checked = false;
    /**
     * 显示的名字
     */
    public final String tabName;
    /**
     * tab图片资源
     */
    public int tabImageSrcId;
    /**
     * tab绑定的Fragment class
     */
    public final Class<?> klass;

    /**
     * Fragment
     */
    public Fragment fragment;

    /**
     * 传递参数
     */
    public final Bundle args;

    /**
     * Leaves checked false and tabImageSrcId 0.
     */
    public TabBean(int index, String tabName, Class<?> klass, Bundle args) {
        super();
        this.index = index;
        this.tabName = tabName;
        this.klass = klass;
        this.args = args;
    }

    public TabBean(int index, boolean checked, String tabName, int tabImageSrcId, Class<?> klass, Bundle args) {
        this.index = index;
        this.checked = checked;
        this.tabName = tabName;
        this.tabImageSrcId = tabImageSrcId;
        this.klass = klass;
        this.args = args;
    }
    /**
     * Like the six-argument form but without an icon, so tabImageSrcId stays 0.
     */
    public TabBean(int index, boolean checked, String tabName, Class<?> klass, Bundle args) {
        this.index = index;
        this.checked = checked;
        this.tabName = tabName;
        this.klass = klass;
        this.args = args;
    }

    @Override
    public String toString() {
        return "[ index="+index+", checked="+checked+", tabName="+tabName+", tabImageSrcId="+tabImageSrcId+", klass="+klass+"]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.index);
        // checked travels as a byte, 1 for true and 0 for false; on read, any nonzero byte counts
        // as true.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeString(this.tabName);
        dest.writeInt(this.tabImageSrcId);
        // Class implements Serializable, so the class object is written whole and cast back on
        // read.
        dest.writeSerializable(this.klass);
        dest.writeBundle(this.args);
    }

    protected TabBean(Parcel in) {
        this.index = in.readInt();
        this.checked = in.readByte() != 0;
        this.tabName = in.readString();
        this.tabImageSrcId = in.readInt();
        this.klass = (Class<?>) in.readSerializable();
        // Passes this class's loader so that Parcelable values inside the Bundle can be resolved.
        this.args = in.readBundle(TabBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<TabBean> CREATOR = new Parcelable.Creator<TabBean>() {
        @Override
        public TabBean createFromParcel(Parcel source) {
            return new TabBean(source);
        }

        @Override
        public TabBean[] newArray(int size) {
            return new TabBean[size];
        }
    };
}
