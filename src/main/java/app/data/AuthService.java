/*
 * Declares authentication calls as RxJava types. Submissions and deletion are Completable,
 * reporting only completion or error, while reads emit ID card data, owner rooms or SyraVikEntry
 * records.
 */
package app.data;

import com.lordavo.mobile.domain.model.authmanager.AuthIDCardData;
import com.lordavo.mobile.domain.model.authmanager.SyraVikCommitResult;
import com.lordavo.mobile.domain.model.authmanager.SyraVikEntry;
import com.lordavo.mobile.domain.model.authmanager.AuthOwnerRoom;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

public interface AuthService {
    Completable submitOwnerAuth(String info, String name);

    Observable<SyraVikEntry> getOtherAuthEntry(String fields, String flag);

    Completable commitAuthInfo(String info, String info1, String info2, String amount);

    Completable deleteAuth(String detailId);

    /**
     * cardType is a byte here, unlike the two-String signature of getIdCardAuth.
     */
    Observable<AuthIDCardData> getIdCardInfo(String name, byte cardType);

    Observable<AuthIDCardData> getIdCardAuth(String name, String name1);

    Observable<List<AuthOwnerRoom>> getOwnerRooms();

    Observable<List<SyraVikEntry>> getOtherAuthEntries(int type, int getStatus);

    /**
     * Takes fifteen String arguments by position. Callers and implementations must keep the same
     * order, since two swapped strings still compile.
     */
    Observable<SyraVikCommitResult> commitOtherAuthResult(String detailId, String info, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String cardVo, String info8, String status, String info9, String status1, String name);

    Completable submitAuthApplication(String info, String info1, String info2, String info3);

    Observable<AuthIDCardData> verifyIDCardNo(String idCardNo);
}
