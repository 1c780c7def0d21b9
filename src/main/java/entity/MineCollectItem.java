/*
 * Two strings set by the constructor; the public fields and the getters expose the same values.
 */
package entity;

/**
 * 个人信息收集清单的一行：使用场景与收集情况
 */
public class MineCollectItem {

    public String sceneName;
    public String sceneAddress;

    public MineCollectItem(String sceneName, String sceneAddress) {
        this.sceneName = sceneName;
        this.sceneAddress = sceneAddress;
    }

    public String getSceneName() {
        return sceneName;
    }

    public String getSceneAddress() {
        return sceneAddress;
    }
}
