/*
 * Pairs a home page's content, held in list as a HomeNetBean, with the channel entries kept in
 * name, each carrying a display name and a special id. It has getters and setters only.
 */
package com.ralravo.bean.special;

import java.util.List;

public class HomeChannelBean {

    private HomeNetBean list;
    private List<ChannelBean> name;

    public static class ChannelBean {

        private String name;
        private String specialId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSpecialId() {
            return specialId;
        }

        public void setSpecialId(String specialId) {
            this.specialId = specialId;
        }
    }

    public HomeNetBean getList() {
        return list;
    }

    public List<ChannelBean> getName() {
        return name;
    }

    public void setList(HomeNetBean list) {
        this.list = list;
    }

    public void setName(List<ChannelBean> name) {
        this.name = name;
    }
}
