/*
 * Implements the MiniMailManager interface and keeps the Context it is constructed with as
 * appContext.
 */
package ru.pelraro.mini_mail

import android.content.Context
import ru.pelraro.Hosts
import ru.pelraro.mini_mail_api.MiniMailManager

class MiniMailManagerImpl(context: Context) : MiniMailManager{

    private val appContext : Context = context

    fun setTurnOn(isTurnOn: Boolean, hosts: Hosts)
    {

    }
}
