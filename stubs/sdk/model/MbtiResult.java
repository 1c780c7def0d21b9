// Stand-in for the LY ads SDK's content pages (no served artifact): only the members its vendored pages call.
package model;

import java.util.List;

/** One MBTI personality type's result, as the content server answers it. */
public class MbtiResult {
    private String alphabet;
    private String occupation;
    private List<String> summarize;
    private List<String> desc;
    private List<Characteristic> characteristics;

    public String getAlphabet() {
        return alphabet;
    }

    public void setAlphabet(String alphabet) {
        this.alphabet = alphabet;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public List<String> getSummarize() {
        return summarize;
    }

    public void setSummarize(List<String> summarize) {
        this.summarize = summarize;
    }

    public List<String> getDesc() {
        return desc;
    }

    public void setDesc(List<String> desc) {
        this.desc = desc;
    }

    public List<Characteristic> getCharacteristics() {
        return characteristics;
    }

    public void setCharacteristics(List<Characteristic> characteristics) {
        this.characteristics = characteristics;
    }

    public static class Characteristic {
        private String title;
        private List<String> desc;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<String> getDesc() {
            return desc;
        }

        public void setDesc(List<String> desc) {
            this.desc = desc;
        }
    }
}
