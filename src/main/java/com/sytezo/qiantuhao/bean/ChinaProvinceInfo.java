/*
 * Forms a tree of regions. Each node carries its identifiers and a child list of the same type,
 * nesting province to city to district. Because the class is Serializable with a fixed version id,
 * a node and its whole subtree can be put into an Intent or Bundle.
 */
package com.sytezo.qiantuhao.bean;

import java.io.Serializable;
import java.util.ArrayList;

/** A province, city or district of the getAreaList reply; areaList holds its cities or districts. */
public class ChinaProvinceInfo implements Serializable {
    /**
     * Fixed, so serialized nodes stay readable as long as the fields do not change.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String nid;
    private String pid;
    private String domain;
    private String order;
    /**
     * The only int field; the other identifiers stay strings as received.
     */
    private int status;
    /**
     * Starts empty, so a leaf region returns an empty list unless setAreaList is given null.
     */
    private ArrayList<ChinaProvinceInfo> areaList = new ArrayList<>();

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getNid() { return nid; }
    public void setNid(String nid) { this.nid = nid; }
    public String getPid() { return pid; }
    public void setPid(String pid) { this.pid = pid; }
    public String getDomain() { return domain; }
    public void setDomain(String domain) { this.domain = domain; }
    public String getOrder() { return order; }
    public void setOrder(String order) { this.order = order; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public ArrayList<ChinaProvinceInfo> getAreaList() { return areaList; }
    public void setAreaList(ArrayList<ChinaProvinceInfo> areaList) { this.areaList = areaList; }
}
