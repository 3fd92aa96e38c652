/*
 * Generic reply wrapper holding paging ints, a typed body, an int code and a message.
 */
package com.renvefen.paylibrary.synthesizepay.entity;

public class Result<T> {
    public int pageNum;
    public int pageSize;
    public int hasNext;
    //返回数据
    public T body;
    //返回码
    public int code;
    //返回信息
    public String msg;
}
