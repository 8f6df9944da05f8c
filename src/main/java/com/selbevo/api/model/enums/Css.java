package com.selbevo.api.model.enums;

import java.io.Serializable;

/** The payload of a cms/{slug}/v1 answer (ResCss.data); no screen reads its fields. */
public final class Css implements Serializable {
}
