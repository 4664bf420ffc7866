/*
 * Remote-control device record for the xUtils table EFDeviceYaoKong that stores a position and a
 * list kept as one string. All instances compare as equal, and clone recasts the EFDevice copy.
 */
package com.lorlatix.intelligentlight.mode;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "EFDeviceYaoKong")
public class EFDeviceYaoKong extends EFDevice implements Cloneable
{

    @Column(name = "position1")
    private int position1;
    /**
     * The field name differs in case from its column name, yaokonglist, so selectors and raw SQL
     * must use the column spelling.
     */
    @Column(name = "yaokonglist")
    private String yaokongList;


    public void setPosition1(int position1) {
        this.position1 = position1;
    }

    public int getPosition1(){
        return position1;
    }

    public void setYaokongList(String yaokongList) {
        this.yaokongList = yaokongList;
    }

    public String getYaokongList(){
        return yaokongList;
    }


    @Override
    public int compareTo(Object another)
    {
        return 0;
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        EFDeviceYaoKong dto = (EFDeviceYaoKong) super.clone();
        return dto;
    }
}
