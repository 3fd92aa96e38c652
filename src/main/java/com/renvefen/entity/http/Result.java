/*
 * Generic response wrapper with status code, message, paging fields and a typed body.
 */
package com.renvefen.entity.http;

public class Result<T> {
    public int code;
    public int pageNum;//当前页
    public int pageSize;//每页数量
    public int hasNext;//下一页是否有内容
    public String msg;
    public T body;//数据实体，不同接口有不同泛型
}
