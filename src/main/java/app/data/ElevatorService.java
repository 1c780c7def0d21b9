/*
 * Declares a Single read of ElevatorFloor entries for a room code and a Completable elevator call.
 */
package app.data;

import com.lordavo.mobile.domain.model.elevator.ElevatorFloor;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface ElevatorService {
    Single<List<ElevatorFloor>> getElevatorFloors(String roomCode);

    Completable callElevator(String roomCode, String floorNo, String buildingCode);
}
