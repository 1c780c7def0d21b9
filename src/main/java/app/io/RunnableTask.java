/*
 * Template for background work: run calls execute and hands any Throwable, errors included, to
 * handleError, so none escapes run.
 */
package app.io;

import java.io.IOException;

public abstract class RunnableTask implements Runnable {

    @Override
    public void run(){
        try {
            execute();
        }catch (Throwable t){
            handleError(t);
        }
    }

    public abstract void execute() throws IOException;
    public abstract void handleError(Throwable t);
}
