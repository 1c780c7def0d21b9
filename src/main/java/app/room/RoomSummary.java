/*
 * Brief room data: title, subtitle, code, Tag list, and a byte status starting at -1.
 */
package app.room;

import java.util.List;

/**
 * 房间简要信息
 */
public class RoomSummary {
    public String title;
    public String subtitle;
    public String code;
    public byte status = -1;
    public List<Tag> tags;
}
