/*
 * Implements ElevatorService on the RxJava API manager taken from the AdStateManager singleton,
 * and turns each Observable call into a Single with singleOrError. The floor lookup maps each
 * ElevatorData into a new ElevatorFloor by copying the floor, room number id and room number. The
 * elevator call drops the emitted String and only signals completion. Each method rewrites one
 * server error code into a domain exception and passes every other error through unchanged.
 */
package app.elevator;

import app.data.ElevatorService;
import jalnelix.sdk.AdStateManager;

import com.lordavo.mobile.domain.model.elevator.ElevatorFloor;
import com.lordavo.mobile.exception.InvalidAuthException;
import com.lordavo.mobile.exception.InvalidException;
import com.lordavo.mobile.utils.ListUtils;
import com.jalnelix.sdk.core.exception.CustomerThrowable;
import com.jalnelix.sdk.model.ElevatorData;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class ElevatorFloorRepository implements ElevatorService {


    @Override
    public Single<List<ElevatorFloor>> getElevatorFloors(String cellId) {
        // singleOrError fails with NoSuchElementException if the Observable completes without
        // emitting, and with IllegalArgumentException if it emits more than one list.
        return AdStateManager.getInstance().getRxApiManager().getElevatorList(cellId)
                .singleOrError()
                .map(new Function<List<ElevatorData>, List<ElevatorFloor>>() {
                    @Override
                    public List<ElevatorFloor> apply(List<ElevatorData> elevatorData) {
                        // Capacity matches the input size; the loop adds one ElevatorFloor per
                        // element, keeping input order.
                        List<ElevatorFloor> dest = new ArrayList<>(ListUtils.getListSize(elevatorData));
                        for (ElevatorData data : elevatorData) {
                            ElevatorFloor floor = new ElevatorFloor();
                            floor.setFloor(data.getFloor());
                            floor.setRoomNumberId(data.getRoomNumberId());
                            floor.setRoomNumber(data.getRoomNumber());
                            dest.add(floor);
                        }
                        return dest;
                    }
                })
                .onErrorResumeNext(new Function<Throwable, SingleSource<? extends List<ElevatorFloor>>>() {
                    @Override
                    public SingleSource<? extends List<ElevatorFloor>> apply(Throwable throwable) {
                        // Only a CustomerThrowable with code 40119 becomes InvalidException; for
                        // example, code 40048 here would reach subscribers as the original
                        // CustomerThrowable.
                        if (throwable instanceof CustomerThrowable && ((CustomerThrowable) throwable).getCode() == 40119) {
                            return Single.error(new InvalidException());
                        }
                        return Single.error(throwable);
                    }
                });
    }

    @Override
    public Completable callElevator(String tl, String dt, String d) {
        // ignoreElement drops the emitted String, so callers see only completion or an error.
        return AdStateManager.getInstance().getRxApiManager().callElevator(tl, dt, d).singleOrError()
                .onErrorResumeNext(new Function<Throwable, SingleSource<? extends String>>() {
                    @Override
                    public SingleSource<? extends String> apply(Throwable throwable) {
                        // Here code 40048 becomes InvalidAuthException; any other code, and any
                        // error that is not a CustomerThrowable, propagates as is.
                        if (throwable instanceof CustomerThrowable && ((CustomerThrowable) throwable).getCode() == 40048) {
                            return Single.error(new InvalidAuthException());
                        }
                        return Single.error(throwable);
                    }
                })
                .ignoreElement();
    }
}
