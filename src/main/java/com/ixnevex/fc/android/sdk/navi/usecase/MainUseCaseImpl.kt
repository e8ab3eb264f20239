package com.ixnevex.fc.android.sdk.navi.usecase

import android.content.Context
import com.ixnevex.fc.android.sdk.core.user.UserManager
import com.ixnevex.fc.android.sdk.navi.pojo.PopPojo
import com.ixnevex.fc.android.sdk.navi.pojo.RepCheckUpdate
import com.ixnevex.fc.android.sdk.navi.repository.MainRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import me.bravanex.android.tools.getVersionName

class MainUseCaseImpl(private val context: Context) : MainUseCase {

    private val repo = MainRepository(context)

    override suspend fun checkTokenInvalid(): Boolean {
        val memberCode = UserManager.getInstance().user?.code ?: return true
        // 网络异常时不判定为失效
        return try {
            repo.checkTokenInvalid(memberCode)
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }
    }

    override fun checkUpdate(context: Context): Flow<RepCheckUpdate> = flow {
        emit(repo.checkUpdate(getVersionName(context) ?: ""))
    }

    override suspend fun getPopList(): PopPojo {
        return try {
            repo.popList() ?: PopPojo()
        } catch (e: Exception) {
            e.printStackTrace()
            PopPojo()
        }
    }
}
