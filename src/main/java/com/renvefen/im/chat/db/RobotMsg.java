package com.renvefen.im.chat.db;

/**
 * One line of the server's robot message catalogue, looked up by type ("1".."7"); greenDAO entity
 * of table ROBOT_MSG.
 */
public class RobotMsg {

    /**
     * The greenDAO key. Saving a line with an id already stored replaces that line.
     */
    private Long id;
    /**
     * Several lines may share a type, and findByType picks one of them.
     */
    private String type;
    private String content;

    public RobotMsg() {
    }

    public RobotMsg(Long id, String type, String content) {
        this.id = id;
        this.type = type;
        this.content = content;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
