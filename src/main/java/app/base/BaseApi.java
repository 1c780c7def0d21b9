package app.base;

public abstract class BaseApi {
    public BaseApi() {
        // return value is not used here
        getTag();
    }

    public abstract String getTag();

}
