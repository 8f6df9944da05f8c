/*
 * Holds two reusable composable lambdas that each show GameConstants.kycStatusDescription as Text
 * and ignore the Modifier they receive.
 */
package com.galsavik.gamificationenginecrowns.activity

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.galsavik.gamificationenginespin.GameConstants

internal object ComposableSingletonsCrownsActivity {
    val `lambda-1` = composableLambdaInstance(1149664293, false) @Composable { _: Modifier ->
        Text(
            text = GameConstants.kycStatusDescription,
            fontSize = 14.sp
        )

    }

    /**
     * Font size is 14sp when approvedStatus equals REJECTED in any letter case, otherwise 16sp.
     * Both values are read from GameConstants whenever the lambda composes.
     */
    val `lambda-2` = composableLambdaInstance(-953676635, false) @Composable { _: Modifier ->
        Text(
            text = GameConstants.kycStatusDescription,
            fontSize = (if (GameConstants.approvedStatus.equals(
                    "REJECTED",
                    ignoreCase = true
                )
            ) 14 else 16).sp
        )


    }
}
