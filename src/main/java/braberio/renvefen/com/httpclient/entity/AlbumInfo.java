package braberio.renvefen.com.httpclient.entity;

import com.renvefen.braberio.app.entity.AlbumPraiseInfo;
import java.util.List;

/**
 * One photo in an album. pointNum gives the total like count, while list holds the first likers
 * returned with it.
 */
public class AlbumInfo implements java.io.Serializable {
    public Integer id;//            图片门的ID
    public String photoUrlBig;//    照片URL(原图)
    public String photoUrlSmall;//  照片URL(缩略图)
    public int status;//      照片的审核状态 (0-正在审核中,失败 1-审核通过，2审核中)
    public String describe;//   存放图片主图描述信息
    public Integer type;//         图片的类型 (0-封面图 1-普通主图 2- VIP图  3-点赞的成功的图片)
    public Integer sortOrder;//    相册的排序
    public boolean palpebralRim;// 相册照片的封禁状态     0-未封禁，1-已封禁
    public Integer pointNum;//      点赞的人如果点赞状态大于2,服务器返回值前两条，其他显示ＸＸ人点赞
    public List<AlbumPraiseInfo> list;//   点赞的人如果只有两条访问服务器返回值 为list
    public boolean isPoint;//       是否已经点赞
}
