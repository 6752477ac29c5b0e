package com.valtevex.community.bean;

import java.io.Serializable;

/**
 * A community topic.
 */
public class EntityCommunityTopic implements Serializable {

}
